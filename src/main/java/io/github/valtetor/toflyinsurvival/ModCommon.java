/*
 * Mod entry point whose constructor registers the common config spec built in CommonConfig and the
 * sync packet on the mod's network channel.
 */
package io.github.valtetor.toflyinsurvival;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(ModCommon.MODID)
public class ModCommon {
    public static final String MODID = "to_fly_in_survival";

    public ModCommon() {
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                CommonConfig.SPEC
        );

        ModMessages.register();
    }
}
