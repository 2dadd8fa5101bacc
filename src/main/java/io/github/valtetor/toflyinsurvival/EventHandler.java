/*
 * Server-side rules for toggling and rationing flight. The "fly" command and its subcommands flip
 * a player's f_35936_ flag and record the choice as a "name=bool" entry in the FLY_PLAYERS config
 * list; login and respawn read that entry back to restore the flag. When finite resource is on,
 * the end-of-tick handler drains a per-player amount stored in the player's persistent NBT while
 * f_35935_ is set, regenerates it otherwise, and pushes each change to that player's client
 * through ModMessages.sendFlySync. A finished sleep refills the amount to the maximum for players
 * in the SLEEPING pose.
 */
package io.github.valtetor.toflyinsurvival;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber
public class EventHandler {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // "fly" has two children, "toggleresource" and a "player" argument. The bare command acts
        // on the executing source, and each child has its own requires check, m_6761_(2) instead
        // of m_6761_(0).
        dispatcher.register(
                Commands.m_82127_("fly")
                        .requires(source -> source.m_6761_(0))
                        .executes(context -> {
                            ServerPlayer player = context.getSource().m_81375_();
                            // The new state is the inverse of the current f_35936_ flag, so
                            // running the command twice restores the original state.
                            boolean enabled = !player.m_150110_().f_35936_;

                            if (enabled) {
                                // Recording the choice in FLY_PLAYERS lets onPlayerLogin and
                                // onPlayerRespawn restore it later. The key is the string from
                                // m_7755_.
                                setFlyState(player.m_7755_().getString(), true);
                                giveFlight(player);
                                player.m_5661_(Component.m_237113_("Fly enabled."), false);
                            } else {
                                setFlyState(player.m_7755_().getString(), false);
                                removeFlight(player);
                                player.m_5661_(Component.m_237113_("Fly disabled."), false);
                            }

                            return 1;
                        })
                        .then(
                                Commands.m_82127_("toggleresource")
                                        .requires(source -> source.m_6761_(2))
                                        .executes(context -> {
                                            // Flips one shared flag for every player at once. The
                                            // tick handler reads it on each tick, so draining and
                                            // regeneration start or stop on the next tick.
                                            boolean next = !CommonConfig.FINITE_FLY_RESOURCE.get();
                                            CommonConfig.FINITE_FLY_RESOURCE.set(next);

                                            context.getSource().m_288197_(
                                                    () -> Component.m_237113_(
                                                            "Finite fly resource is now " +
                                                                    (next ? "enabled" : "disabled") + "."
                                                    ),
                                                    false
                                            );

                                            return 1;
                                        })
                        )

                        .then(
                                Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .requires(source -> source.m_6761_(2))
                                        .executes(context -> {
                                            // Same toggle as the bare command, but applied to the
                                            // selected player. That player is told the outcome,
                                            // and the command source gets a separate confirmation
                                            // naming them.
                                            ServerPlayer player = EntityArgument.m_91474_(context, "player");
                                            boolean enabled = !player.m_150110_().f_35936_;

                                            if (enabled) {
                                                setFlyState(player.m_7755_().getString(), true);
                                                giveFlight(player);
                                                player.m_5661_(Component.m_237113_("Fly enabled."), false);
                                                context.getSource().m_288197_(
                                                        () -> Component.m_237113_("Enabled fly for " + player.m_7755_().getString()),
                                                        false
                                                );
                                            } else {
                                                setFlyState(player.m_7755_().getString(), false);
                                                removeFlight(player);
                                                player.m_5661_(Component.m_237113_("Fly disabled."), false);
                                                context.getSource().m_288197_(
                                                        () -> Component.m_237113_("Disabled fly for " + player.m_7755_().getString()),
                                                        false
                                                );
                                            }

                                            return 1;
                                        })
                        )
        );
    }

    private static void toggleFly(ServerPlayer player) {
        String name = player.m_7755_().getString();

        if (player.m_150110_().f_35936_) {
            setFlyState(name, false);
            removeFlight(player);
        } else {
            setFlyState(name, true);
            giveFlight(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // A player not yet listed gets FLY_BY_DEFAULT. giveFlight also creates the player's
            // flight data if it is missing and syncs it to the client.
            if (getFlyState(player.m_7755_().getString())) {
                giveFlight(player);
            } else {
                removeFlight(player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Applies the same stored choice as login, so after a respawn the f_35936_ flag again
            // matches FLY_PLAYERS.
            if (getFlyState(player.m_7755_().getString())) {
                giveFlight(player);
            } else {
                removeFlight(player);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both phases; acting only at END keeps drain and regeneration to
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Players that are not ServerPlayer instances are skipped, so the bookkeeping and syncing
        // happen only on the server.
        if (!(event.player instanceof ServerPlayer player)) return;

        if (player.m_5833_()) return;

        // With finite resource off, nothing drains, regenerates or syncs, and the stored amount
        // keeps whatever it last held.
        if (!CommonConfig.FINITE_FLY_RESOURCE.get()) return;

        String name = player.m_7755_().getString();
        // Skips players whose stored choice is off, even if their f_35936_ flag was set some other
        // way.
        if (!getFlyState(name)) return;

        // Works on a fresh object read from persistent NBT; changes reach the player only through
        // save() below.
        FlightData data = FlightData.get(player);
        boolean changed = false;

        if (player.m_150110_().f_35935_) {
            int drain = CommonConfig.NORMAL_DRAIN_PER_TICK.get();

            // With the defaults, drain is 2 per tick, or 12 while m_20142_ is true, so a full
            // 20,000 lasts 10,000 ticks normally or about 1,667 ticks boosted.
            if (player.m_20142_()) {
                drain *= CommonConfig.BOOSTED_DRAIN_MULTIPLIER.get();
            }

            // Clamped at 0 so the stored amount never goes negative: 5 left with a drain of 12
            // gives 0, not -7.
            int next = Math.max(0, data.flyResource - drain);

            // At 0 the result equals the current amount, so further flying ticks at 0 send no save
            // or packet.
            if (next != data.flyResource) {
                data.flyResource = next;
                changed = true;
            }

            // Out of resource: force the player out of flight
            if (data.flyResource <= 0) {
                player.m_150110_().f_35935_ = false;
                // f_35936_ stays set, so the player may take off again, but with 0 left the next
                // flying tick clears f_35935_ once more.
                player.m_6885_();
            }
        } else {
            int before = data.flyResource;

            // m_20159_ is checked first, so when both conditions hold the sitting rate wins; when
            // neither holds, nothing is added. Math.min caps the amount at the maximum, and if the
            // maximum was lowered below a stored amount, this step lowers the amount to it. With
            // the defaults, sitting refills 0 to 20,000 in 2,000 ticks, and the ground rate takes
            // 20,000 ticks.
            if (player.m_20159_()) {
                data.flyResource = Math.min(
                        CommonConfig.MAX_FLY_RESOURCE.get(),
                        data.flyResource + CommonConfig.SITTING_REGEN_PER_TICK.get()
                );
            } else if (player.m_20096_()) {
                data.flyResource = Math.min(
                        CommonConfig.MAX_FLY_RESOURCE.get(),
                        data.flyResource + CommonConfig.GROUND_REGEN_PER_TICK.get()
                );
            }

            // Comparing with the amount before regeneration avoids a save and a packet on ticks
            // where it is already at the cap or no condition held.
            changed = data.flyResource != before;
        }

        if (changed) {
            data.save(player);
            ModMessages.sendFlySync(player, data.flyResource);
        }
    }

    @SubscribeEvent
    public static void onSleepFinished(SleepFinishedTimeEvent event) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Returns when no server is running.
        if (server == null) return;

        // Every player returned by m_11314_ who is in the SLEEPING pose is refilled to the full
        // maximum in one step, whatever FINITE_FLY_RESOURCE or their stored fly choice says.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_217003_(Pose.SLEEPING)) {
                FlightData data = FlightData.get(player);
                data.flyResource = CommonConfig.MAX_FLY_RESOURCE.get();
                data.save(player);
                ModMessages.sendFlySync(player, data.flyResource);
            }
        }
    }

    private static void giveFlight(ServerPlayer player) {
        // Turns on f_35936_ but clears f_35935_. m_6885_ follows the flag writes here, as it does
        // in removeFlight and in the out-of-resource branch.
        player.m_150110_().f_35936_ = true;
        player.m_150110_().f_35935_ = false;
        player.m_6885_();

        // get creates the stored entry at MAX_FLY_RESOURCE when the player has none. save and
        // sendFlySync then persist that amount and give the client HUD the current value.
        FlightData data = FlightData.get(player);
        data.save(player);
        ModMessages.sendFlySync(player, data.flyResource);
    }

    private static void removeFlight(ServerPlayer player) {
        // Clears both flags; the stored amount and the client's copy are left as they are.
        player.m_150110_().f_35936_ = false;
        player.m_150110_().f_35935_ = false;
        player.m_6885_();
    }

    private static void setFlyState(String playerName, boolean enabled) {
        // The config list is copied into an ArrayList before editing, since the default List.of()
        // cannot be modified.
        List<String> current = new ArrayList<>(CommonConfig.FLY_PLAYERS.get());

        // Every earlier entry for this name is dropped, then the new one is appended, so the name
        // ends with exactly one entry. The "=" in the prefix keeps "Al" from matching "Alex=true".
        current.removeIf(entry -> entry.startsWith(playerName + "="));
        current.add(playerName + "=" + enabled);

        CommonConfig.FLY_PLAYERS.set(current);
    }

    private static boolean getFlyState(String playerName) {
        // The first matching entry wins, so with duplicates in the file the earliest counts.
        // "Al=TRUE" gives true and "Al=yes" gives false; an unlisted name falls back to
        // FLY_BY_DEFAULT.
        for (String entry : CommonConfig.FLY_PLAYERS.get()) {
            String prefix = playerName + "=";

            if (entry.startsWith(prefix)) {
                return Boolean.parseBoolean(entry.substring(prefix.length()));
            }
        }

        return CommonConfig.FLY_BY_DEFAULT.get();
    }

    /**
     * Per-player fly amount kept in a compound under KEY inside the player's persistent data. get
     * reads it into a new object and save writes it back, so two objects for the same player do
     * not see each other's changes until one is saved.
     */
    static class FlightData {
        private static final String KEY = "ToFlyInSurvivalFlightData";
        /**
         * get overwrites this initializer, and get is the only place here that creates instances.
         */
        int flyResource = CommonConfig.MAX_FLY_RESOURCE.get();

        static FlightData get(ServerPlayer player) {
            CompoundTag persistent = player.getPersistentData();

            // A player without data starts at the current MAX_FLY_RESOURCE. The compound is stored
            // right away, so the read below and later calls find it.
            if (!persistent.m_128441_(KEY)) {
                CompoundTag tag = new CompoundTag();
                tag.m_128405_("FlyResource", CommonConfig.MAX_FLY_RESOURCE.get());
                persistent.m_128365_(KEY, tag);
            }

            CompoundTag tag = persistent.m_128469_(KEY);
            FlightData data = new FlightData();

            data.flyResource = tag.m_128451_("FlyResource");

            return data;
        }

        void save(ServerPlayer player) {
            CompoundTag persistent = player.getPersistentData();
            // Fetches the compound under KEY; the put afterwards stores it back under the same
            // key.
            CompoundTag tag = persistent.m_128469_(KEY);

            tag.m_128405_("FlyResource", flyResource);
            persistent.m_128365_(KEY, tag);
        }
    }
}
