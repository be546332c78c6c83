// Stand-in for the host (Forge): FML's part of loading the mods on the classpath, once per JVM.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /** The server's command dispatcher. */
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    /** The HUD overlays registered by id. */
    public static final Map<String, IGuiOverlay> OVERLAYS = Collections.synchronizedMap(new LinkedHashMap<>());

    public static synchronized void load(Dist dist) {
        if (FMLLoader.dist != null) {
            if (FMLLoader.dist != dist) throw new IllegalStateException("Already loaded as " + FMLLoader.dist);
            return;
        }
        FMLLoader.dist = dist;
        try {
            Class.forName(Blocks.class.getName());
            Class.forName(Items.class.getName());
            List<Class<?>> classes = scanModClasses();
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class)) type.getDeclaredConstructor().newInstance();
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            // Only these six registries get a RegisterEvent here; Forge posts one for every
            // registry.
            for (Registry<?> registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.BLOCKS,
                    ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, BuiltInRegistries.CREATIVE_MODE_TAB)) {
                modBus.post(new RegisterEvent(registry));
            }
            if (dist.isClient()) {
                modBus.post(new FMLClientSetupEvent());
                modBus.post(new RegisterGuiOverlaysEvent(OVERLAYS));
            }
            // Commands are registered once at load here; Forge posts this event whenever a server
            // builds its commands, as at start and on reload.
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** Every class under the classpath roots that hold META-INF/mods.toml. */
    private static List<Class<?>> scanModClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            List<String> names;
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                        .filter(n -> n.endsWith(".class") && !n.endsWith("-info.class"))
                        .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).sorted().toList();
            }
            // Every class is loaded here, though not initialised; Forge finds the annotations by
            // scanning class files without loading them.
            for (String name : names) classes.add(Class.forName(name, false, loader));
        }
        return classes;
    }
}
