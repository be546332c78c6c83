/*
 * Drives crop rot through the Forge event bus alone. grow posts a crop-grow event for wheat at an
 * unused position, after setting the game time. tickAt moves that time on and posts an END level
 * tick. isCrop then shows whether the wheat is still there.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import com.belralix.spoliage.config.SpoliageConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

class CropRotTest {
    private final Level level = Game.level();

    @AfterEach
    void restoreConfig() {
        // Runs after each test, so the cropRotDays of 1 set in harvestingBreakingAndUnloadingRules
        // does not carry into the other test.
        SpoliageConfig.CONFIG.cropRotDays.set(null);
    }

    /** A crop grows to the given age at the given time, as the game reports it. */
    private BlockPos grow(int age, long time) {
        BlockPos pos = Game.freshPos();
        BlockState state = Blocks.WHEAT.stateForAge(age);
        level.setBlock(pos, state);
        // The time is set before the post, so the event is seen at that time, and the rot
        // deadlines in the tests count from it.
        level.setGameTime(time);
        Game.post(new BlockEvent.CropGrowEvent.Post(level, pos, state));
        return pos;
    }

    private void tickAt(long time) {
        level.setGameTime(time);
        Game.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
    }

    private boolean isCrop(BlockPos pos) {
        return level.m_8055_(pos).m_60734_() == Blocks.WHEAT;
    }

    @Test
    void aRipeCropLeftForCropRotDaysRotsAway() {
        BlockPos ripe = grow(7, 1000);
        BlockPos growing = grow(6, 1000);
        // An END tick for a second Level, built from f_46430_, is posted first; this level's ripe
        // crop must still be present afterwards.
        Game.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, new Level(Level.f_46430_, false)));
        // At exactly 7 × 24000 ticks after growing, the ripe crop stays; one tick later it is AIR,
        // so removal needs more than that span, not just equal to it.
        tickAt(1000 + 7 * 24000);
        assertEquals(true, isCrop(ripe));
        tickAt(1001 + 7 * 24000);
        assertEquals(false, isCrop(ripe));
        assertEquals(Blocks.AIR, level.m_8055_(ripe).m_60734_());
        assertEquals(true, isCrop(growing));
        assertEquals(0, level.entities.size(), "destroyed without drops");
    }

    @Test
    void harvestingBreakingAndUnloadingRules() {
        SpoliageConfig.CONFIG.cropRotDays.set(1);
        BlockPos clicked = grow(7, 0);
        BlockPos broken = grow(7, 0);
        BlockPos unloaded = grow(7, 0);
        Game.post(new PlayerInteractEvent.RightClickBlock(Game.player(level), InteractionHand.MAIN_HAND, clicked));
        Game.post(new BlockEvent.BreakEvent(level, broken, level.m_8055_(broken), null));
        level.setLoaded(unloaded, false);
        // With cropRotDays 1, all three crops are over 24000 ticks old at 24001. The clicked and
        // broken ones stay, and the clicked one is still there at 100000. The unloaded one is
        // spared only while unloaded and goes on the first tick after it is loaded again.
        tickAt(24001);
        assertEquals(true, isCrop(clicked));
        assertEquals(true, isCrop(broken));
        assertEquals(true, isCrop(unloaded));
        level.setLoaded(unloaded, true);
        tickAt(24002);
        assertEquals(false, isCrop(unloaded));
        tickAt(100000);
        assertEquals(true, isCrop(clicked));
    }
}
