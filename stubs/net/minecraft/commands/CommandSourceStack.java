// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player, int permissionLevel) {
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * The broadcast flag is ignored here; Minecraft's version also informs admins when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        if (player != null) {
            player.m_5661_(message.get(), false);
        } else {
            System.out.println("[Server] " + message.get().getString());
        }
    }
}
