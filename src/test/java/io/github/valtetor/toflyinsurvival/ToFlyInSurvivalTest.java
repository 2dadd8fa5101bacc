/*
 * Drives an in-memory server with text lines such as joins, ticks, player inputs and slash
 * commands, and checks the flight mod that gets loaded: who may fly, how each choice is kept in
 * the FLY_PLAYERS config list, which commands need operator rights, how a finite flight resource
 * drains and refills, and what the HUD draws. loadMod registers the mod's event subscribers once
 * for the whole class, while startServer runs before every test. Config values and the client fly
 * data are static fields, so each test begins by resetting the config and building a fresh server
 * with Alice and Bob joined in that order.
 */
package io.github.valtetor.toflyinsurvival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToFlyInSurvivalTest {
    private MinecraftServer server;

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoadingContext.loadMods();
    }

    @BeforeEach
    void startServer() throws Exception {
        // An empty FLY_PLAYERS list means neither player has a saved choice, so both start with
        // the default of true.
        CommonConfig.FLY_PLAYERS.set(List.of());
        CommonConfig.FLY_BY_DEFAULT.set(true);
        CommonConfig.FINITE_FLY_RESOURCE.set(true);
        CommonConfig.MAX_FLY_RESOURCE.set(100);
        // A new server clears the client player, so Alice, who joins first on the next line,
        // becomes the player whose fly data the client side receives.
        server = new MinecraftServer();
        run("join Alice", "join Bob");
    }

    private void run(String... lines) throws Exception {
        for (String line : lines) {
            server.run(line);
        }
    }

    private ServerPlayer player(String name) throws Exception {
        return server.m_6846_().getPlayerByName(name);
    }

    private List<Boolean> mayFly() {
        // Results follow join order, for example [Alice, Bob].
        return server.m_6846_().m_11314_().stream().map(player -> player.m_150110_().f_35936_).toList();
    }

    private int resource() throws Exception {
        // A missing compound reads as an empty tag and a missing int reads as 0, so a player with
        // no stored data gives 0.
        int value = player("Alice").getPersistentData().m_128469_("ToFlyInSurvivalFlightData").m_128451_("FlyResource");
        // Only Alice, as the client player, gets sync messages, so her stored value must match the
        // client copy.
        assertEquals(value, ClientFlyData.flyResource);
        return value;
    }

    @Test
    void flyTogglesOwnFlightAndKeepsTheChoice() throws Exception {
        // Alice turns her flight off once, and Bob's default of true goes off and then back on.
        run("Alice /fly", "Bob /fly", "Bob /fly");
        assertEquals(List.of("Fly disabled.", "Fly enabled."), player("Bob").chat);
        // Each player appears once as name=value, and Bob's second toggle replaces his earlier
        // entry.
        assertEquals(List.of("Alice=false", "Bob=true"), CommonConfig.FLY_PLAYERS.get());
        CommonConfig.FLY_BY_DEFAULT.set(false);
        server = new MinecraftServer();
        // With the default now false, the fresh server reads the saved choices: Alice stays off,
        // and Bob keeps flight even after a respawn clears his abilities.
        run("join Alice", "join Bob", "respawn Bob");
        assertEquals(List.of(false, true), mayFly());
    }

    @Test
    void flyTogglesAnotherPlayersFlightButNotForUnknownNamesOrFromTheConsole() throws Exception {
        // Alice still has permission level 0, so targeting another player is refused.
        assertThrows(CommandSyntaxException.class, () -> run("Alice /fly Bob"));
        run("op Alice", "Alice /fly Bob");
        // An unknown name makes the player lookup throw.
        assertThrows(CommandSyntaxException.class, () -> run("Alice /fly Carol"));
        // The console has no player of its own to toggle, so the command fails.
        assertThrows(CommandSyntaxException.class, () -> run("/fly"));
        // Only the single successful toggle of Bob took effect.
        assertEquals(List.of(true, false), mayFly());
        assertEquals(List.of("Bob=false"), CommonConfig.FLY_PLAYERS.get());
        run("Alice /fly Bob");
        assertEquals(List.of("Disabled fly for Bob", "Enabled fly for Bob"), player("Alice").chat);
        assertEquals(List.of("Fly disabled.", "Fly enabled."), player("Bob").chat);
    }

    @Test
    void toggleResourceFlipsTheSetting() throws Exception {
        // The console turns the setting off, since startServer set it to true; op Alice then turns
        // it back on.
        run("/fly toggleresource");
        assertThrows(CommandSyntaxException.class, () -> run("Alice /fly toggleresource"));
        run("op Alice", "Alice /fly toggleresource");
        assertEquals(List.of("Finite fly resource is now enabled."), player("Alice").chat);
        assertEquals(true, CommonConfig.FINITE_FLY_RESOURCE.get());
    }

    @Test
    void loginAndRespawnGivePlayersNotListedTheDefault() throws Exception {
        run("respawn Alice");
        CommonConfig.FLY_BY_DEFAULT.set(false);
        // Neither player is in FLY_PLAYERS, so each takes the default in force at their own
        // respawn or login, giving [true, false, false] in join order.
        run("respawn Bob", "join Carol");
        assertEquals(List.of(true, false, false), mayFly());
    }

    @Test
    void flyingDrainsTheResourceAndTheGroundAndSittingRefillIt() throws Exception {
        run("/fly toggleresource", "Alice fly", "tick", "/fly toggleresource");
        player("Alice").spectator = true;
        run("tick");
        player("Alice").spectator = false;
        run("tick", "Alice sprint", "tick 2");
        assertEquals(74, resource());
        run("Alice walk", "tick 40");
        // Forty more ticks of flying at a walk empty the resource and switch flying off.
        assertEquals(0, resource());
        assertEquals(false, player("Alice").m_150110_().f_35935_);
        run("Alice land", "tick", "Alice sit", "tick 9");
        // After landing, nine ticks spent sitting refill the resource from 0 to 91.
        assertEquals(91, resource());
        run("Alice /fly", "tick");
        assertEquals(91, resource());
        run("Alice /fly", "tick");
        assertEquals(100, resource());
    }

    @Test
    void sleepingRefillsTheResource() throws Exception {
        // Sleep is posted after ten flying ticks and restores the resource to the maximum of 100.
        run("Alice fly", "tick 10", "sleep");
        assertEquals(100, resource());
    }

    @Test
    void theHudShowsOneIconPerTenthLeft() throws Exception {
        // The frame is 200 pixels wide, so this row is fully transparent.
        String none = ".".repeat(200);
        assertEquals(none, hudRow(12));
        run("Alice fly", "tick 23");
        // Icons start at x=10 and each one is 8 opaque pixels followed by a 2-pixel gap; six of
        // them are drawn at this point.
        assertEquals(".".repeat(10) + "########..".repeat(6) + ".".repeat(130), hudRow(12));
        // Row 11 stays clear, so no icon pixel lies on it.
        assertEquals(none, hudRow(11));
        run("tick 30");
        // Thirty more ticks use up the rest, so no icons are left.
        assertEquals(none, hudRow(12));
        run("Alice land", "tick", "Alice /fly");
        // With fly disabled, no icons are drawn.
        assertEquals(none, hudRow(12));
    }

    private String hudRow(int y) {
        var image = Minecraft.m_91087_().renderFrame();
        String row = "";
        for (int x = 0; x < 200; x++) {
            // A pixel counts as empty when its alpha, the top byte of the ARGB value, is 0.
            row += image.getRGB(x, y) >>> 24 == 0 ? "." : "#";
        }
        return row;
    }
}
