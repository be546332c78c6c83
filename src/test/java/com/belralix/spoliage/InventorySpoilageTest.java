/*
 * Checks inventory spoilage one pass at a time, through END player ticks. A raw beef gets a 48000
 * timer and loses 20 per pass, and biome, the level's dimension, nearby blocks, cold items, a
 * fridge in range and salt scale that loss. Stacks at zero become ROTTEN_FOOD with a per-food
 * RottenType. Vacuum-sealed stacks and players in a blacklisted menu are left alone.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Consumer;

import com.belralix.spoliage.config.SpoliageConfig;
import com.belralix.spoliage.init.ModBlocks;
import com.belralix.spoliage.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;

class InventorySpoilageTest {

    @Test
    void rawBeefGetsItsTimerAndLosesTwentyEachPass() {
        ServerPlayer player = Game.player(Game.level());
        ItemStack beef = Game.stack("minecraft:beef", 3);
        player.m_150109_().m_6836_(5, beef);
        Game.pass(player);
        assertEquals(48000, beef.m_41783_().m_128451_("MaxSpoliage"));
        // The first pass both sets the timer and spoils it: 48000 - 20 = 47980.
        assertEquals(47980, Game.spoliage(beef));
        player.f_19797_ += 19;
        Game.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals(47980, Game.spoliage(beef), "no pass before 20 ticks");
        // The 20th tick arrives with a START tick, which leaves the timer alone; the END tick
        // right after, at the same count, takes the next 20.
        player.f_19797_ += 1;
        Game.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        assertEquals(47980, Game.spoliage(beef), "START phase is not a pass");
        Game.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals(47960, Game.spoliage(beef));
        // With the count set back to 0, one more pass still takes 20, so a count that drops does
        // not stall spoilage.
        player.f_19797_ = 0;
        Game.pass(player);
        assertEquals(47940, Game.spoliage(beef));
    }

    /** What one pass takes from a raw beef in slot 0 after the setup. */
    private static int rate(Level level, Consumer<ServerPlayer> setup) {
        ServerPlayer player = Game.player(level);
        player.m_150109_().m_6836_(0, Game.stack("minecraft:beef", 1));
        setup.accept(player);
        Game.pass(player);
        // Slot 0 is read back rather than kept, and the loss is measured from 48000, the timer a
        // fresh raw beef gets: 48000 - 47980 = 20.
        return 48000 - Game.spoliage(player.m_150109_().m_8020_(0));
    }

    private static Level biome(String id) {
        Level level = Game.level();
        level.setBiome(id);
        return level;
    }

    private static void place(ServerPlayer player, int dx, int dy, int dz, BlockState state) {
        player.m_9236_().setBlock(player.m_20183_().m_7918_(dx, dy, dz), state);
    }

    @Test
    void rateRulesForBiomeDimensionIceCoolingFridgeAndSalt() {
        Consumer<ServerPlayer> none = p -> { };
        // The baseline is 20. Desert gives 40 (×2), nether_wastes 60 (×3) and snowy_taiga 10 (÷2),
        // and a Level built from f_46430_ gives 0.
        assertEquals(20, rate(Game.level(), none));
        assertEquals(40, rate(biome("minecraft:desert"), none));
        assertEquals(60, rate(biome("minecraft:nether_wastes"), none));
        assertEquals(10, rate(biome("minecraft:snowy_taiga"), none));
        assertEquals(0, rate(new Level(Level.f_46430_, false), none));
        // f_50568_ one block under the player cuts desert's 40 to 10, while f_50126_ two blocks
        // under leaves 20.
        assertEquals(10, rate(biome("minecraft:desert"), p -> place(p, 0, -1, 0, Blocks.f_50568_.defaultBlockState())));
        assertEquals(20, rate(Game.level(), p -> place(p, 0, -2, 0, Blocks.f_50126_.defaultBlockState())));
        // A snowball in slot 35 quarters 20 to 5.
        assertEquals(5, rate(Game.level(), p -> p.m_150109_().m_6836_(35, Game.stack("minecraft:snowball", 1))));
        assertEquals(20, rate(Game.level(), p -> p.m_150109_().m_6836_(40, Game.stack("minecraft:ice", 1))), "offhand is not searched");
        BlockState fridge = ModBlocks.FRIDGE.get().defaultBlockState();
        // A fridge at offset (5, 3, -5) cuts 20 to 4, but one at (6, 0, 0) has no effect, so 6
        // blocks on x is out of its reach.
        assertEquals(4, rate(Game.level(), p -> place(p, 5, 3, -5, fridge)));
        assertEquals(20, rate(Game.level(), p -> place(p, 6, 0, 0, fridge)));
        // A Salted tag cuts 20 to 2, and salt together with ice in slot 1 gives 1.
        assertEquals(2, rate(Game.level(), p -> p.m_150109_().m_8020_(0).m_41784_().m_128379_("Salted", true)));
        assertEquals(1, rate(Game.level(), p -> {
            p.m_150109_().m_8020_(0).m_41784_().m_128379_("Salted", true);
            p.m_150109_().m_6836_(1, Game.stack("minecraft:ice", 1));
        }));
    }

    @Test
    void stacksFoundAtZeroRotIntoTheirVariant() {
        ServerPlayer player = Game.player(Game.level());
        List<String> foods = List.of("minecraft:beef", "minecraft:bread", "minecraft:apple", "minecraft:cod");
        for (int i = 0; i < foods.size(); i++) {
            player.m_150109_().m_6836_(i, Game.withTimer(Game.stack(foods.get(i), 2), 0));
        }
        ItemStack almost = Game.withTimer(Game.stack("minecraft:porkchop", 1), 15);
        player.m_150109_().m_6836_(9, almost);
        Game.pass(player);
        List<String> variants = List.of("rancid", "mold", "fermented", "larvae");
        // Each food becomes ROTTEN_FOOD and keeps its count of 2; RottenType follows the food:
        // beef rancid, bread mold, apple fermented, cod larvae.
        for (int i = 0; i < foods.size(); i++) {
            ItemStack rotten = player.m_150109_().m_8020_(i);
            assertEquals(ModItems.ROTTEN_FOOD.get(), rotten.m_41720_());
            assertEquals(2, rotten.m_41613_());
            assertEquals(variants.get(i), rotten.m_41783_().m_128461_("RottenType"));
        }
        // Found at 15, the porkchop is spoiled to 15 - 20 = -5 and is still a porkchop; the next
        // pass turns it.
        assertEquals(-5, Game.spoliage(player.m_150109_().m_8020_(9)), "rots on the pass that finds it at or below 0");
        Game.pass(player);
        assertEquals(ModItems.ROTTEN_FOOD.get(), player.m_150109_().m_8020_(9).m_41720_());
    }

    @Test
    void sealedStacksAndPlayersInBlacklistedMenusAreSkipped() {
        ServerPlayer player = Game.player(Game.level());
        ItemStack sealed = Game.withTimer(Game.stack("minecraft:beef", 1), 728000);
        sealed.m_41783_().m_128379_("VacuumSealed", true);
        player.m_150109_().m_6836_(0, sealed);
        Game.pass(player);
        assertEquals(728000, Game.spoliage(sealed));

        ServerPlayer trader = Game.player(Game.level());
        ItemStack beef = Game.stack("minecraft:beef", 1);
        trader.m_150109_().m_6836_(0, beef);
        BlockPos pos = Game.freshPos();
        trader.m_9236_().setBlock(pos, Blocks.CHEST.defaultBlockState());
        trader.m_5893_((MenuProvider) trader.m_9236_().m_7702_(pos));
        // The entry is ChestMenu's full class name; while the trader has the chest open, the pass
        // adds no tag at all, not even a timer.
        SpoliageConfig.CONFIG.blacklistedContainers.set(List.of("net.minecraft.world.inventory.ChestMenu"));
        try {
            Game.pass(trader);
            assertNull(beef.m_41783_());
        } finally {
            // The finally clears the blacklist even when the assertion fails; after that, the next
            // pass gives the beef its tag.
            SpoliageConfig.CONFIG.blacklistedContainers.set(null);
        }
        Game.pass(trader);
        assertFalse(beef.m_41783_() == null);
    }
}
