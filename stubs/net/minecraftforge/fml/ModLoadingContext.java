// Stand-in for Forge's ModLoadingContext and its mod loading.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * Does nothing here, so config values keep their defaults; Forge loads the config from a file.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
    }

    public static void loadMods() throws Exception {
        ClassLoader loader = ModLoadingContext.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path toml = Path.of(url.toURI());
            Path root = toml.getParent().getParent();
            String modId = Files.readString(toml).split("modId\\s*=\\s*\"")[1].split("\"")[0];
            List<String> classes = Files.walk(root).map(file -> root.relativize(file).toString())
                    .filter(name -> name.endsWith(".class")).toList();
            for (String name : classes) {
                Class<?> type = Class.forName(name.replace(".class", "").replace('/', '.'), false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getDeclaredConstructor().newInstance();
                }
                // Every annotated class is registered, whatever its Dist list says.
                if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        }
    }
}
