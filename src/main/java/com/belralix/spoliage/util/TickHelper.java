/*
 * Tracks a last-check time per level and block position in its own static concurrent map. Unset
 * entries read as 0, and this class has no method that removes an entry.
 */
package com.belralix.spoliage.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class TickHelper {

    private static final Map<String, Long> lastCheckMap = new ConcurrentHashMap<>();

    /**
     * The key uses "/" between the position values. It only has to stay consistent within this
     * class, because the map is separate from ContainerTickStorage's.
     */
    private static String getKey(Level level, BlockPos pos) {
        return level.m_46472_().m_135782_() + ":" +
                pos.m_123341_() + "/" + pos.m_123342_() + "/" + pos.m_123343_();
    }

    public static long getLastCheck(Level level, BlockPos pos) {
        return lastCheckMap.getOrDefault(getKey(level, pos), 0L);
    }

    public static void setLastCheck(Level level, BlockPos pos, long time) {
        lastCheckMap.put(getKey(level, pos), time);
    }
}
