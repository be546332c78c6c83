/*
 * Checks how container contents age when a player right-clicks the container, and how the fridge
 * stores, saves and drops its items. Each click sets the level's game time and posts the
 * right-click event. The block's own use handler runs only when the event reports false. Aging is
 * measured in whole seconds between clicks at 20 per second, while fridges and shulker boxes never
 * age their contents.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import com.belralix.spoliage.block.entity.FridgeBlockEntity;
import com.belralix.spoliage.init.ModBlocks;
import com.belralix.spoliage.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class ContainerTest {
    private final Level level = Game.level();
    private final ServerPlayer player = Game.player(level);

    /**
     * Places the block's default state at a position from Game.freshPos and returns that position.
     */
    private BlockPos place(Block block) {
        BlockPos pos = Game.freshPos();
        level.setBlock(pos, block.defaultBlockState());
        return pos;
    }

    private Container at(BlockPos pos) {
        return (Container) level.m_7702_(pos);
    }

    /** The player right-clicks the block at the given game time, as the game does. */
    private void click(BlockPos pos, long time) {
        level.setGameTime(time);
        // The event gets the first chance; only when post reports false does the block's own
        // handler run, which is how the fridge's menu opens.
        if (!Game.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos))) {
            level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        }
    }

    @Test
    void aChestAgesTwentyPerWholeSecondOnceWhenOpenedAgain() {
        BlockPos chestPos = place(Blocks.CHEST);
        Container chest = at(chestPos);
        ItemStack beef = Game.stack("minecraft:beef", 8);
        chest.m_6836_(0, beef);
        chest.m_6836_(1, Game.withTimer(Game.stack("minecraft:bread", 3), 30));
        // The click at 100 only records the time. The click at 145 is 45 ticks later, two whole
        // seconds, so it takes 40. That leaves the untagged beef at 47960 out of 48000, and the
        // bread's 30 runs out and it turns rotten.
        click(chestPos, 100);
        assertNull(beef.m_41783_(), "the first click only records");
        click(chestPos, 145);
        assertEquals(47960, Game.spoliage(beef));
        ItemStack rotten = chest.m_8020_(1);
        assertEquals(ModItems.ROTTEN_FOOD.get(), rotten.m_41720_());
    }

    @Test
    void clickTimingRules() {
        BlockPos chest = place(Blocks.CHEST);
        ItemStack beef = Game.withTimer(Game.stack("minecraft:beef", 1), 1000);
        at(chest).m_6836_(0, beef);
        click(chest, 500);
        click(chest, 500);
        // The click at 510 takes nothing, yet its 10 ticks are not lost. The click at 525 counts
        // 25 ticks from 500, one whole second, so 20 is taken.
        click(chest, 510);
        assertEquals(1000, Game.spoliage(beef), "under a second: nothing yet");
        click(chest, 525);
        assertEquals(980, Game.spoliage(beef), "the short gaps add up to one second");
        // A clock earlier than the last click takes nothing.
        click(chest, 400);
        assertEquals(980, Game.spoliage(beef), "a time behind the last click takes nothing");
        at(chest).m_6836_(1, Game.stack("minecraft:cod", 1));
        click(chest, 24600);
        assertEquals(24000, Game.spoliage(at(chest).m_8020_(1)));
    }

    @Test
    void fridgesAndShulkerBoxesNeverAge() {
        // Even 2000 ticks between clicks leaves the beef without a tag in both container types.
        for (Block block : new Block[] {ModBlocks.FRIDGE.get(), Blocks.SHULKER_BOX}) {
            BlockPos container = place(block);
            ItemStack beef = Game.stack("minecraft:beef", 1);
            at(container).m_6836_(0, beef);
            click(container, 0);
            click(container, 2000);
            assertNull(beef.m_41783_(), block.toString());
        }
    }

    @Test
    void fridgeOpensAChestMenuKeepsItsItemsAndDropsThemWhenBroken() {
        BlockPos pos = place(ModBlocks.FRIDGE.get());
        FridgeBlockEntity fridge = assertInstanceOf(FridgeBlockEntity.class, at(pos));
        // 27 slots, the size of a single chest menu.
        assertEquals(27, fridge.m_6643_());
        click(pos, 0);
        ChestMenu menu = assertInstanceOf(ChestMenu.class, player.f_36096_);
        assertSame(fridge, menu.getContainer());

        // 70 beef is more than the slot limit. The apple goes into the last slot, 26, so the save
        // round trip covers both ends of the inventory.
        fridge.m_6836_(3, Game.withTimer(Game.stack("minecraft:beef", 70), 500));
        fridge.m_6836_(26, Game.stack("minecraft:apple", 2));
        assertEquals(64, fridge.m_8020_(3).m_41613_(), "trimmed to the slot limit");
        // Loading what save() wrote into a new entity keeps the 64 count, the timer of 500 and the
        // apple in slot 26.
        CompoundTag saved = fridge.save();
        FridgeBlockEntity loaded = new FridgeBlockEntity(pos, level.m_8055_(pos));
        loaded.m_142466_(saved);
        assertEquals(64, loaded.m_8020_(3).m_41613_());
        assertEquals(500, Game.spoliage(loaded.m_8020_(3)));
        assertEquals(Game.item("minecraft:apple"), loaded.m_8020_(26).m_41720_());

        // After m_46961_, no block entity remains, and the two stored stacks lie in the level as
        // item entities, the first holding all 64 beef.
        level.m_46961_(pos, false);
        assertNull(level.m_7702_(pos));
        assertEquals(2, level.entities.size());
        assertEquals(64, ((ItemEntity) level.entities.get(0)).m_32055_().m_41613_());
    }
}
