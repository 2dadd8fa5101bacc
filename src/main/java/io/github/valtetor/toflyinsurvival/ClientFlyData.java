/*
 * Client-side copy of the fly resource, written by the sync packet handler and read by the HUD
 * overlay.
 */
package io.github.valtetor.toflyinsurvival;

public class ClientFlyData {
    public static int flyResource = 14000;
}
