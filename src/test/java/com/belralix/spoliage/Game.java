/*
 * Shared helpers for the tests: the static block loads the mod, and the methods build levels,
 * numbered players and unused positions, look up registered items, post events to the Forge bus,
 * and read or write the Spoliage and MaxSpoliage ints on a stack. The player and position counters
 * are static, so their values keep rising across test classes that share the JVM.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads the mod as the client would (which runs the integrated server too) and plays the game's part. */
final class Game {
    static {
        // Runs at the first use of Game, so every test class calling it shares one load and one
        // set of registered handlers.
        ModLoader.load(Dist.CLIENT);
    }

    private static int players;
    private static int positions;

    private Game() {
    }

    static Level level() {
        return new Level(Level.OVERWORLD, false);
    }

    static ServerPlayer player(Level level) {
        // The pre-increment numbers players from 1 and spaces them 1000 apart on x: the third call
        // gives Player3 at (3000.5, 64, 0.5).
        ServerPlayer player = new ServerPlayer(level, "Player" + ++players);
        player.setPos(1000 * players + 0.5, 64, 0.5);
        return player;
    }

    /** A position no other test has used, since handlers keep state by position. */
    static BlockPos freshPos() {
        // The third call, for example, gives (-300, 70, 300).
        return new BlockPos(-100 * ++positions, 70, 300);
    }

    static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        // Fails the test here, with the id as its message, when the registry gives null for that
        // id.
        assertNotNull(item, id);
        return item;
    }

    static ItemStack stack(String id, int count) {
        return new ItemStack(item(id), count);
    }

    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    /** One spoilage pass: the player's tick count moves 20 on and an END tick is posted. */
    static void pass(ServerPlayer player) {
        player.f_19797_ += 20;
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    static int spoliage(ItemStack stack) {
        // Expects m_41783_ to give a tag; InventorySpoilageTest shows it can be null on an
        // untouched stack, so use this only on stacks that already have a timer.
        return stack.m_41783_().m_128451_("Spoliage");
    }

    static ItemStack withTimer(ItemStack stack, int ticks) {
        stack.m_41784_().m_128405_("Spoliage", ticks);
        // Both keys get the same number, so the stack has a full timer of that many ticks.
        stack.m_41784_().m_128405_("MaxSpoliage", ticks);
        return stack;
    }

    static List<String> texts(List<? extends net.minecraft.network.chat.Component> components) {
        List<String> texts = new ArrayList<>();
        components.forEach(c -> texts.add(c.getString()));
        return texts;
    }
}
