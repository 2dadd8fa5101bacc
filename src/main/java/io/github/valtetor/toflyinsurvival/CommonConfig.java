/*
 * Declares the mod's common config values under a "flight" section with nested "drain" and
 * "regeneration" subsections, and builds them into one spec that the mod entry point registers.
 * Each value is a static handle: the event handler, HUD and flight data read it with get(), and
 * the command handlers change FINITE_FLY_RESOURCE and FLY_PLAYERS with set().
 */
package io.github.valtetor.toflyinsurvival;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue FLY_BY_DEFAULT;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> FLY_PLAYERS;

    public static final ForgeConfigSpec.ConfigValue<Boolean> FINITE_FLY_RESOURCE;

    public static final ForgeConfigSpec.ConfigValue<Boolean> FLY_FALL_DAMAGE;

    public static final ForgeConfigSpec.ConfigValue<Integer> MAX_FLY_RESOURCE;
    public static final ForgeConfigSpec.ConfigValue<Integer> NORMAL_DRAIN_PER_TICK;
    public static final ForgeConfigSpec.ConfigValue<Integer> BOOSTED_DRAIN_MULTIPLIER;

    public static final ForgeConfigSpec.ConfigValue<Integer> GROUND_REGEN_PER_TICK;
    public static final ForgeConfigSpec.ConfigValue<Integer> SITTING_REGEN_PER_TICK;
    public static final ForgeConfigSpec.ConfigValue<Integer> SLEEP_REGEN_PER_TICK;

    static {
        // Each push opens a nested section, and the three pops below close drain, regeneration and
        // flight in that order; build() must come after the last pop.
        BUILDER.push("flight");

        FLY_BY_DEFAULT = BUILDER
                .comment("Default fly state for players not yet stored in the list.")
                .define("flyByDefault", true);

        // Entries are "name=bool" strings. The validator only checks that each entry is a String,
        // so a malformed entry is accepted; getFlyState reads any value other than "true" (case
        // ignored) as false.
        FLY_PLAYERS = BUILDER
                .comment("Player fly states stored as 'playerName=true' or 'playerName=false'.")
                .defineListAllowEmpty(
                        "flyPlayers",
                        List.of(),
                        o -> o instanceof String
                );

        FINITE_FLY_RESOURCE = BUILDER.define("finite_fly_resource", false);

        FLY_FALL_DAMAGE = BUILDER.define("flyFallDamage", false);

        // Also the starting amount for a player with no stored flight data, and the cap that
        // regeneration and a finished sleep fill up to.
        MAX_FLY_RESOURCE = BUILDER.defineInRange("maxFlyResource", 20000, 1, 1_000_000);

        BUILDER.push("drain");
        // The minimum of 1 means every flying tick costs something. The multiplier applies while
        // m_20142_ is true: with the defaults, 2 × 6 = 12 per tick.
        NORMAL_DRAIN_PER_TICK = BUILDER.defineInRange("normalDrainPerTick", 2, 1, 1000);
        BOOSTED_DRAIN_MULTIPLIER = BUILDER.defineInRange("boostedDrainMultiplier", 6, 1, 1000);
        BUILDER.pop();

        BUILDER.push("regeneration");
        // Regeneration may be 0, which turns that source off. The tick handler adds the sitting
        // rate when m_20159_ is true and the ground rate when m_20096_ is true.
        GROUND_REGEN_PER_TICK = BUILDER.defineInRange("groundRegenPerTick", 1, 0, 10_000);
        SLEEP_REGEN_PER_TICK = BUILDER.defineInRange("sleepRegenPerTick", 20, 0, 10_000);
        SITTING_REGEN_PER_TICK = BUILDER.defineInRange("sittingRegenPerTick", 10, 0, 10_000);
        BUILDER.pop();

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
