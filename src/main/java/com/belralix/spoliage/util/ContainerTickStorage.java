/*
 * Remembers one tick value per level and block position in a static concurrent map that lasts for
 * the whole process. A position that was never stored reads as 0, and remove makes it read as 0
 * again.
 */
package com.belralix.spoliage.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ContainerTickStorage {
    private static final Map<String, Long> lastCheckMap = new ConcurrentHashMap<>();

    /**
     * The key is the string from level.m_46472_().m_135782_(), a colon, then the three position
     * values joined by commas. Reads, writes and removes must all build it this same way.
     */
    private static String key(Level level, BlockPos pos) {
        return level.m_46472_().m_135782_().toString() + ":" +
                pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_();
    }

    public static long getLastTick(Level level, BlockPos pos) {
        return lastCheckMap.getOrDefault(key(level, pos), 0L);
    }

    public static void setLastTick(Level level, BlockPos pos, long tick) {
        lastCheckMap.put(key(level, pos), tick);
    }

    public static void remove(Level level, BlockPos pos) {
        lastCheckMap.remove(key(level, pos));
    }
}
