/*
 * Destroys fully grown crops that stay unharvested longer than a configured number of in-game
 * days. onCropGrow records the game time, per dimension and position, at which a crop reaches its
 * top value. Breaking any block at that position, or right-clicking a crop there, drops the
 * record. onLevelTick scans the records of the ticking level in the END phase. It drops entries
 * whose block is no longer a crop, and removes overdue crops without drops. The other three
 * handlers return early when enableCropRot is off or f_46443_ is set.
 */
package com.belralix.spoliage.event.handlers;

import com.belralix.spoliage.config.SpoliageConfig;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "spoliage")
public class CropRotHandler {

    // Kept per dimension, since each level ticks on its own and positions repeat across them.
    private static final Map<ResourceKey<Level>, Map<BlockPos, Long>> cropGrowthTime = new HashMap<>();

    @SubscribeEvent
    public static void onCropGrow(BlockEvent.CropGrowEvent.Post event) {
        if (!SpoliageConfig.CONFIG.enableCropRot.get()) return;

        Level level = (Level) event.getLevel();
        if (level.f_46443_) return;

        BlockState state = event.getState();
        if (state.m_60734_() instanceof CropBlock crop) {
            // A record is written only once m_52305_ reaches m_7419_. Any later growth event at
            // that position overwrites the stored time, which restarts the clock.
            if (crop.m_52305_(state) >= crop.m_7419_()) {
                cropGrowthTime.computeIfAbsent(level.m_46472_(), key -> new HashMap<>()).put(event.getPos(), level.m_46467_());
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Runs even with crop rot disabled and for any block, so no stale timer survives a break.
        // It may create an empty map for a dimension that had none.
        cropGrowthTime.computeIfAbsent(((Level) event.getLevel()).m_46472_(), key -> new HashMap<>()).remove(event.getPos());
    }

    @SubscribeEvent
    public static void onCropHarvest(PlayerInteractEvent.RightClickBlock event) {
        if (!SpoliageConfig.CONFIG.enableCropRot.get()) return;
        if (event.getLevel().f_46443_) return;

        BlockPos pos = event.getPos();
        if (event.getLevel().m_8055_(pos).m_60734_() instanceof CropBlock) {
            // The click's outcome isn't checked, so any right-click on a crop clears its timer and
            // it will not rot.
            cropGrowthTime.computeIfAbsent(event.getLevel().m_46472_(), key -> new HashMap<>()).remove(pos);
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (!SpoliageConfig.CONFIG.enableCropRot.get()) return;
        if (event.phase != TickEvent.Phase.END || event.level.f_46443_) return;
        Level level = event.level;
        long gameTime = level.m_46467_();
        int rotDays = SpoliageConfig.CONFIG.cropRotDays.get();
        // One in-game day is 24000 ticks, so 3 days gives 72000. The long literal keeps the
        // multiply in long, so large values cannot overflow int.
        long rotTicks = rotDays * 24000L;

        cropGrowthTime.computeIfAbsent(level.m_46472_(), key -> new HashMap<>()).entrySet().removeIf(entry -> {
            BlockPos pos = entry.getKey();
            // Entries that fail m_46749_ are kept as they are. Their clock keeps running, so they
            // rot on the first tick the check passes.
            if (!level.m_46749_(pos)) return false;

            BlockState state = level.m_8055_(pos);
            // The block at the position is no longer a crop, so the entry is stale and is dropped.
            if (!(state.m_60734_() instanceof CropBlock)) return true;

            // With 3 days, a crop recorded at tick 10000 needs gameTime - 10000 > 72000. That
            // first holds at tick 82001, since the test is strict.
            if (gameTime - entry.getValue() > rotTicks) {
                // Сгнивший урожай уничтожается без выпадения предметов
                level.m_46961_(pos, false);
                // Returning true makes removeIf drop the entry along with the destroyed crop.
                return true;
            }
            return false;
        });
    }
}
