/*
 * Carries one fly amount from the server to a client. decode must read exactly what encode writes,
 * and handle stores the value in ClientFlyData for the HUD to read.
 */
package io.github.valtetor.toflyinsurvival;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncFlyResourcePacket {
    private final int flyResource;

    public SyncFlyResourcePacket(int flyResource) {
        this.flyResource = flyResource;
    }

    public static void encode(SyncFlyResourcePacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.flyResource);
    }

    public static SyncFlyResourcePacket decode(FriendlyByteBuf buf) {
        return new SyncFlyResourcePacket(buf.m_130242_());
    }

    public static void handle(SyncFlyResourcePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();

        // The write is queued with enqueueWork, so the update runs on the main thread rather than
        // on the network thread.
        ctx.enqueueWork(() -> ClientFlyData.flyResource = msg.flyResource);

        ctx.setPacketHandled(true);
    }
}
