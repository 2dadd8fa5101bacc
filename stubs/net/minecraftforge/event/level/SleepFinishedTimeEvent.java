// Stand-in for Forge's SleepFinishedTimeEvent.
package net.minecraftforge.event.level;

public class SleepFinishedTimeEvent {
}
