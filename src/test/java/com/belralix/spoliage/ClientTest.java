/*
 * Checks the client-side features by posting events and rendering overlays against a client level
 * and a LocalPlayer. The features covered are the spoilage tooltip, the fly particles and buzz
 * around rotten food, the cannibal HUD and the no-durability-bar item property. The player is
 * stored in Minecraft's f_91074_ field only by tests that need it, and the field is set back to
 * null after each test. The HUD and tick handlers therefore see no player unless a test sets one.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.belralix.spoliage.init.ModItems;
import com.belralix.spoliage.init.ModSounds;
import com.belralix.spoliage.network.ClientCannibalData;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.loading.ModLoader;

class ClientTest {
    private final Level level = new Level(Level.OVERWORLD, true);
    private final LocalPlayer player = new LocalPlayer(level, "Client");

    @AfterEach
    void leaveTheWorld() {
        Minecraft.m_91087_().f_91074_ = null;
    }

    private static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        Game.post(new ItemTooltipEvent(stack, null, lines));
        return lines;
    }

    /**
     * Asserts that the tooltip has exactly one line with this text and that the line's only
     * formatting is this colour.
     */
    private static void assertLine(String text, ChatFormatting colour, ItemStack stack) {
        List<Component> lines = tooltip(stack);
        assertEquals(List.of(text), Game.texts(lines));
        assertEquals(List.of(colour), ((MutableComponent) lines.get(0)).getFormatting());
    }

    @Test
    void tooltipShowsTheTimeLeftColouredByTheShareLeft() {
        // Against the 100000 set by withTimer, 75000 left is 75% and shows green. At 20 ticks a
        // second, 75000 ticks is 3750 s, which is 1h 02m 30s.
        ItemStack beef = Game.withTimer(Game.stack("minecraft:beef", 1), 100000);
        beef.m_41783_().m_128405_("Spoliage", 75000);
        assertLine("⌛ 1h 02m 30s", ChatFormatting.GREEN, beef);
        // 66000 ticks is 3300 s, or 55m 00s, and 66% left is already yellow; 33000 ticks is 33%
        // and red.
        beef.m_41783_().m_128405_("Spoliage", 66000);
        assertLine("⌛ 55m 00s", ChatFormatting.YELLOW, beef);
        beef.m_41783_().m_128405_("Spoliage", 33000);
        assertLine("⌛ 27m 30s", ChatFormatting.RED, beef);
        // 19 ticks is under a second, so it shows 0s rather than rounding up. Only exactly 0 shows
        // Spoiled.
        beef.m_41783_().m_128405_("Spoliage", 19);
        assertLine("⌛ 0s", ChatFormatting.RED, beef);
        beef.m_41783_().m_128405_("Spoliage", 0);
        assertLine("Spoiled", ChatFormatting.RED, beef);
    }

    @Test
    void tooltipPreservationLinesAndStacksWithoutOne() {
        ItemStack both = Game.stack("minecraft:apple", 1);
        both.m_41784_().m_128379_("VacuumSealed", true);
        both.m_41784_().m_128379_("Salted", true);
        // With both flags set, only the sealed line shows, so sealing outranks salting. This apple
        // has no timer, so no time line appears either.
        assertLine("Vacuum sealed", ChatFormatting.AQUA, both);
        ItemStack salted = Game.withTimer(Game.stack("minecraft:apple", 1), 2500);
        salted.m_41783_().m_128379_("Salted", true);
        // 2500 ticks is 125 s, shown as 2m 05s under the salted line. Minutes are zero-padded only
        // when hours are shown, as in 1h 02m 30s.
        assertEquals(List.of("Salted", "⌛ 2m 05s"), Game.texts(tooltip(salted)));
        // Rotten food, a non-food stick and untimed bread all get no tooltip lines.
        assertTrue(tooltip(Game.withTimer(new ItemStack(ModItems.ROTTEN_FOOD.get()), 10)).isEmpty());
        assertTrue(tooltip(Game.withTimer(Game.stack("minecraft:stick", 1), 10)).isEmpty());
        assertTrue(tooltip(Game.stack("minecraft:bread", 1)).isEmpty());
    }

    private void clientTicks(int count, TickEvent.Phase phase) {
        for (int i = 0; i < count; i++) Game.post(new TickEvent.ClientTickEvent(phase));
    }

    @Test
    void fliesBuzzEveryFortyTicksAroundRottenFood() {
        Minecraft.m_91087_().f_91074_ = player;
        player.m_150109_().m_6836_(30, new ItemStack(ModItems.ROTTEN_FOOD.get()));
        // The loop stops at the first END tick that spawns particles. Since bursts come every 40
        // ticks, this lands within 40 ticks wherever the counter starts.
        for (int i = 0; i < 40 && level.particles.isEmpty(); i++) clientTicks(1, TickEvent.Phase.END);
        // One burst gives five particles and one buzz sound.
        assertEquals(5, level.particles.size());
        assertEquals(List.of(ModSounds.FLIES_BUZZ.get()), level.sounds.stream().map(Level.Sound::sound).toList());
        // START-phase ticks do not count. After 80 of them and 39 END ticks there are still five
        // particles, and the 40th END tick brings the next burst.
        clientTicks(80, TickEvent.Phase.START);
        clientTicks(39, TickEvent.Phase.END);
        assertEquals(5, level.particles.size());
        clientTicks(1, TickEvent.Phase.END);
        assertEquals(10, level.particles.size());
        // After m_6211_ is called on the inventory, a full 40-tick period adds no particles or
        // sounds.
        player.m_150109_().m_6211_();
        clientTicks(40, TickEvent.Phase.END);
        assertEquals(10, level.particles.size());
        assertEquals(2, level.sounds.size());
    }

    @Test
    void cannibalHudDrawsTheIconAndToleranceOnlyForACannibal() {
        GuiGraphics graphics = new GuiGraphics();
        // Rendering with no player and then with a non-cannibal player both draw nothing.
        ModLoader.OVERLAYS.get("cannibal_hud").render(null, graphics, 0, 320, 240);
        Minecraft.m_91087_().f_91074_ = player;
        ModLoader.OVERLAYS.get("cannibal_hud").render(null, graphics, 0, 320, 240);
        assertTrue(graphics.drawn.isEmpty());
        ClientCannibalData.setCannibal(player.m_20148_(), true, 42);
        ModLoader.OVERLAYS.get("cannibal_hud").render(null, graphics, 0, 320, 240);
        // The text's x of 39 is the icon's x of 5 plus its width of 32 plus 2.
        assertEquals(List.of("blit spoliage:textures/gui/cannibal_icon.png at 5,5 size 32x32",
                "text \"42%\" at 39,17 colour ffffff"), graphics.drawn);
    }

    @Test
    void noDurabilityBarPropertyFollowsTheSpoliageTag() {
        var property = ItemProperties.getProperty(new ResourceLocation("spoliage:no_durability_bar"));
        // A stack carrying a timer gives 0.0, while one without gives -1.0.
        assertEquals(0.0F, property.call(Game.withTimer(Game.stack("minecraft:beef", 1), 9), null, null, 0));
        assertEquals(-1.0F, property.call(Game.stack("minecraft:beef", 1), null, null, 0));
    }
}
