// Stand-in for Minecraft's server, its PlayerList and its console.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Commands are registered as soon as the server is built, and the client player is cleared so
     * that the next join becomes the client player again.
     */
    public MinecraftServer() {
        ServerLifecycleHooks.currentServer = this;
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
        EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public void run(String input) throws Exception {
        String line = input.trim();
        String[] words = line.split(" +", 2);
        String rest = words.length > 1 ? words[1] : "";
        List<ServerPlayer> players = playerList.players;
        switch (words[0]) {
            case "" -> { }
            case "join" -> {
                ServerPlayer player = new ServerPlayer(rest);
                players.add(player);
                if (Minecraft.m_91087_().f_91074_ == null) {
                    Minecraft.m_91087_().f_91074_ = player;
                    Minecraft.m_91087_().f_91073_ = this;
                }
                EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            }
            case "respawn" -> {
                ServerPlayer player = playerList.getPlayerByName(rest);
                // Only the two ability flags are cleared, on the same player object, whereas
                // Minecraft replaces the player entity on respawn.
                player.m_150110_().f_35936_ = false;
                player.m_150110_().f_35935_ = false;
                EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
            }
            case "tick" -> {
                for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                    for (ServerPlayer player : players) {
                        // Each tick only posts a START event and then an END event for every
                        // player, in join order; Minecraft's tick does far more.
                        EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                        EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                    }
                }
            }
            case "sleep" -> {
                players.forEach(player -> player.pose = Pose.SLEEPING);
                EVENT_BUS.post(new SleepFinishedTimeEvent());
                players.forEach(player -> player.pose = Pose.STANDING);
            }
            case "op" -> playerList.getPlayerByName(rest).permissionLevel = 4;
            case "list" -> players.forEach(System.out::println);
            case "hud" -> ImageIO.write(Minecraft.m_91087_().renderFrame(), "png", new File(rest));
            default -> {
                if (words[0].startsWith("/")) {
                    dispatcher.execute(line.substring(1), new CommandSourceStack(null, 4));
                } else if (rest.startsWith("/")) {
                    ServerPlayer player = playerList.getPlayerByName(words[0]);
                    dispatcher.execute(rest.substring(1), new CommandSourceStack(player, player.permissionLevel));
                } else {
                    playerList.getPlayerByName(words[0]).input(rest);
                }
            }
        }
    }

    public static class PlayerList {
        private final List<ServerPlayer> players = new ArrayList<>();

        public List<ServerPlayer> m_11314_() {
            return players;
        }

        /**
         * Throws for an unknown name, where Minecraft's getPlayerByName returns null.
         */
        public ServerPlayer getPlayerByName(String name) throws CommandSyntaxException {
            return players.stream().filter(player -> player.m_7755_().getString().equals(name)).findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("No player was found"));
        }
    }
}
