/*
 * Owns the mod's network channel and the single server-to-client message on it, which carries a
 * player's fly amount. register() must run before sendFlySync is used, and sendFlySync addresses
 * only the given player.
 */
package io.github.valtetor.toflyinsurvival;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Both sides accept only this exact version string, so a client and a server with different
     * values will not agree on the channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(
            ResourceLocation.fromNamespaceAndPath(
                    ModCommon.MODID,
                    "main"
            )
    )
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
            .serverAcceptedVersions(version -> PROTOCOL_VERSION.equals(version))
            .simpleChannel();

    /**
     * Message ids are handed out in registration order, so both sides must register the same
     * messages in the same order to agree on them.
     */
    private static int id = 0;

    public static void register() {
        // consumerMainThread routes received packets to handle on the main thread.
        CHANNEL.messageBuilder(SyncFlyResourcePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncFlyResourcePacket::encode)
                .decoder(SyncFlyResourcePacket::decode)
                .consumerMainThread(SyncFlyResourcePacket::handle)
                .add();
    }

    public static void sendFlySync(ServerPlayer player, int flyResource) {
        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncFlyResourcePacket(flyResource)
        );
    }
}
