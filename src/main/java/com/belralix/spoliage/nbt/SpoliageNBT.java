/*
 * Holds the NBT key strings the mod shares, so every reader and writer of a tag uses the same
 * spelling.
 */
package com.belralix.spoliage.nbt;

public class SpoliageNBT {

    /**
     * The value is spelled "Spoliage", and ItemStackMixin checks that same literal, so changing
     * one without the other breaks the match.
     */
    public static final String TAG_SPOILAGE = "Spoliage";
    public static final String TAG_MAX_SPOILAGE = "MaxSpoliage";
    public static final String TAG_VACUUM_SEALED = "VacuumSealed";
    public static final String TAG_SALTED = "Salted";
    public static final String TAG_CANNIBAL = "CannibalActive";
    public static final String TAG_CANNIBAL_TOLERANCE = "CannibalTolerance";
    public static final String TAG_LAST_CANNIBAL_EAT = "LastCannibalEat";
    public static final String TAG_ROTTEN_TYPE = "RottenType";
    public static final String TAG_CANNIBAL_INSANITY_COOLDOWN = "CannibalInsanityCooldown";
}
