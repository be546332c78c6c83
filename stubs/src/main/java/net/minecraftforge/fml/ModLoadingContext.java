// Stand-in for the host (Forge): registers a mod's config and reads config/<fileName> when it exists.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public final Map<String, ForgeConfigSpec> configs = new LinkedHashMap<>();

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.put(fileName, spec);
        Path file = Path.of("config", fileName);
        // A missing file is not created here; Forge writes one with the defaults.
        if (Files.isRegularFile(file)) spec.load(file);
    }
}
