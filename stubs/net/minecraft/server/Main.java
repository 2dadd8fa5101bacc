// Stand-in for the game's start.
package net.minecraft.server;

import java.util.Scanner;

import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;
import net.minecraftforge.fml.ModLoadingContext;

public class Main {
    /**
     * Reads text commands from standard input rather than starting Minecraft.
     */
    public static void main(String[] args) throws Exception {
        ModLoadingContext.loadMods();
        MinecraftServer server = new MinecraftServer();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                server.run(in.nextLine());
            } catch (CommandSyntaxException | IllegalArgumentException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }
}
