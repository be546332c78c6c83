/*
 * Client-side cache of cannibal state per player UUID, filled by CannibalSyncPacket.handle. Both
 * maps are written and removed together, and a UUID that was never set reads as not a cannibal
 * with tolerance 0.
 */
package com.belralix.spoliage.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientCannibalData {
    private static final Map<UUID, Boolean> cannibalMap = new HashMap<>();
    private static final Map<UUID, Integer> toleranceMap = new HashMap<>();

    public static void setCannibal(UUID uuid, boolean isCannibal, int tolerance) {
        cannibalMap.put(uuid, isCannibal);
        toleranceMap.put(uuid, tolerance);
    }

    public static boolean isCannibal(UUID uuid) {
        return cannibalMap.getOrDefault(uuid, false);
    }

    public static int getTolerance(UUID uuid) {
        return toleranceMap.getOrDefault(uuid, 0);
    }

    /**
     * Removing the UUID makes later reads fall back to false and 0.
     */
    public static void clear(UUID uuid) {
        cannibalMap.remove(uuid);
        toleranceMap.remove(uuid);
    }
}
