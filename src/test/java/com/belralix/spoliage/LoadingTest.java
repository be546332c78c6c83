/*
 * Checks what loading leaves behind. In the test JVM, it reads the creative tab, registries,
 * config and a command. A second test starts main in a fresh JVM that loads as a dedicated server,
 * posts client-side events, prints what client handlers produced and runs the server. Meanwhile
 * the parent writes console commands to the child's input and checks the printed lines.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.belralix.spoliage.config.SpoliageConfig;
import com.belralix.spoliage.init.ModCreativeTab;
import com.belralix.spoliage.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
    /**
     * assertEquals compares lists in order, so the tab must show exactly these 14 item paths in
     * exactly this order.
     */
    private static final List<String> ITEMS = List.of("rotten_food", "raw_human_flesh", "cooked_human_flesh", "bone_club",
            "vacuum_seal", "salt", "fridge", "burned_food", "dried_meat", "dried_fish", "raw_ribs", "cooked_ribs", "nuts", "veins");

    @Test
    void loadingRegistersContentConfigAndCommand() throws Exception {
        List<String> tab = new ArrayList<>();
        for (ItemStack stack : ModCreativeTab.SPOLIAGE_TAB.get().getDisplayItems()) {
            tab.add(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).getPath());
        }
        assertEquals(ITEMS, tab);
        ResourceLocation fridge = new ResourceLocation("spoliage:fridge");
        assertNotNull(ForgeRegistries.BLOCKS.getValue(fridge));
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("spoliage:fridge_be")));
        assertNotNull(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("spoliage:dry_mouth")));
        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("spoliage:flies_buzz")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(new ResourceLocation("spoliage:spoliage_tab")));
        assertEquals(SpoliageConfig.SPEC, ModLoadingContext.get().configs.get("spoliage-common.toml"));
        // The command is typed with a leading slash and must return 1.
        assertEquals(1, ModLoader.COMMANDS.execute("/spoliage info", new CommandSourceStack(2, null, List.of(), c -> { })));
    }

    /** Run in a JVM of its own, since loading happens once per JVM. */
    public static void main(String[] args) throws IOException {
        // Loads as DEDICATED_SERVER; the test expects the printed line to show no overlays, no
        // tooltip lines, no particles and a null no_durability_bar property.
        ModLoader.load(Dist.DEDICATED_SERVER);
        List<net.minecraft.network.chat.Component> tooltip = new ArrayList<>();
        ItemStack beef = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:beef")));
        // A beef with a timer, and a player holding ROTTEN_FOOD over 80 END client ticks, give
        // client handlers something to act on had they been registered.
        beef.m_41784_().m_128405_("Spoliage", 100);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(beef, null, tooltip));
        Level level = new Level(Level.OVERWORLD, true);
        LocalPlayer player = new LocalPlayer(level, "Client");
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.ROTTEN_FOOD.get()));
        Minecraft.m_91087_().f_91074_ = player;
        for (int i = 0; i < 80; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        System.out.println("client handlers: overlays " + ModLoader.OVERLAYS.size() + ", tooltip " + tooltip.size()
                + ", particles " + level.particles.size()
                + ", property " + ItemProperties.getProperty(new ResourceLocation("spoliage:no_durability_bar")));
        // Runs the server with this process's args, "Steve" and "Alex" in the test, and it then
        // handles the commands written to its standard input.
        net.minecraft.server.Main.main(args);
    }

    @Test
    void dedicatedServerSkipsClientHandlersAndRunsConsoleCommands() throws Exception {
        // The child uses the same java binary and classpath, and merges stderr into stdout so that
        // assertion messages carry all its output.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), LoadingTest.class.getName(), "Steve", "Alex")
                .redirectErrorStream(true).start();
        // Closing stdin after the four commands ends the server's input; the trailing "" makes the
        // join end in a newline, so the last command is complete.
        try (OutputStream in = server.getOutputStream()) {
            in.write(String.join("\n", "spoliage setTolerance Steve 40", "spoliage info Steve", "spoliage setTolerance Steve 101",
                    "spoliage cure Steve", "").getBytes(StandardCharsets.UTF_8));
        }
        // Reading to the end blocks until the child closes its output; only then is exit code 0
        // required.
        String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, server.waitFor(), out);
        assertTrue(out.contains("client handlers: overlays 0, tooltip 0, particles 0, property null"), out);
        // Lines use the platform's separator. The 101 breaks the bound of 100 with the integer
        // argument's message, and the run still goes on to cure.
        assertTrue(out.endsWith(String.join(System.lineSeparator(), "Set tolerance for Steve to 40",
                "Steve - Cannibal: true, Tolerance: 40", "Error: Integer must not be more than 100, found 101",
                "Cured Steve from cannibalism", "")), out);
    }
}
