/*
 * Declares the mod's Forge config spec and the single instance bound to it, grouped into spoilage,
 * cannibalism, cooling, blacklist and crops sections. getSpoilageTimeForItem resolves an item's
 * spoil time through a fixed order of precedence and returns -1 for items that must never spoil.
 * It builds its lookup caches lazily on the first call. The list-valued getters hand out fresh
 * copies on each call, while the numeric getters read the live config values.
 */
package com.belralix.spoliage.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class SpoliageConfig {
    public static final ForgeConfigSpec SPEC;
    public static final SpoliageConfig CONFIG;
    
    static {
        // configure calls the constructor with a fresh builder and pairs the resulting instance
        // with the finished spec, so SPEC and CONFIG describe the same set of values.
        final Pair<SpoliageConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(SpoliageConfig::new);
        SPEC = specPair.getRight();
        CONFIG = specPair.getLeft();
    }
    
    // Spoilage settings
    public final ForgeConfigSpec.IntValue defaultSpoilageTime;
    /**
     * Entries are "id=time" strings. The validator only checks for an "=", so a malformed number
     * passes here and is dropped later in buildCaches.
     */
    public final ForgeConfigSpec.ConfigValue<List<? extends String>> customTimesExact;
    /**
     * Entries take the form "#namespace:path=time"; the validator requires both the leading "#"
     * and an "=".
     */
    public final ForgeConfigSpec.ConfigValue<List<? extends String>> customTimesTags;
    /**
     * Entries take the form "regex:pattern=time"; the pattern must match the whole item id.
     */
    public final ForgeConfigSpec.ConfigValue<List<? extends String>> customTimesRegex;
    public final ForgeConfigSpec.BooleanValue enableSpoilageForGoldenApples;
    public final ForgeConfigSpec.DoubleValue cookedFoodMultiplier;
    public final ForgeConfigSpec.ConfigValue<List<? extends String>> neverSpoilItems;
    
    // Cannibalism settings
    public final ForgeConfigSpec.BooleanValue enableCannibalism;
    public final ForgeConfigSpec.DoubleValue cannibalismLikeChance;
    public final ForgeConfigSpec.IntValue cannibalismPoisonDuration;
    public final ForgeConfigSpec.IntValue cannibalismHungerDuration;
    public final ForgeConfigSpec.IntValue cannibalismNauseaDuration;
    public final ForgeConfigSpec.BooleanValue keepCannibalOnDeath;
    
    // Cooling settings
    public final ForgeConfigSpec.ConfigValue<List<? extends String>> coolingItems;
    public final ForgeConfigSpec.DoubleValue coolingMultiplier;
    
    // Blacklists
    public final ForgeConfigSpec.ConfigValue<List<? extends String>> blacklistedContainers;
    
    // Crop settings
    public final ForgeConfigSpec.BooleanValue enableCropRot;
    public final ForgeConfigSpec.IntValue cropRotDays;
    
    // Cached maps for performance
    private Map<String, Integer> exactCache;
    /**
     * The caches stay null until the first buildCaches call, and a non-null exactCache marks them
     * as built.
     */
    private Map<TagKey<Item>, Integer> tagCache;
    /**
     * This is a list rather than a map, so regex entries are tried in config order and the first
     * match wins.
     */
    private List<PatternEntry> regexCache;
    private Set<String> neverSpoilCache;
    
    /**
     * Pairs a compiled pattern with its time, so each lookup reuses the compiled form instead of
     * recompiling the config string.
     */
    private static class PatternEntry {
        final Pattern pattern;
        final int ticks;
        
        PatternEntry(Pattern pattern, int ticks) {
            this.pattern = pattern;
            this.ticks = ticks;
        }
    }
    
    public SpoliageConfig(ForgeConfigSpec.Builder builder) {
        // Values defined between a push and the next pop land in that named section. Each push
        // here is closed before the next section opens, and the final pop returns to the root.
        builder.comment("Spoliage Configuration").push("spoilage");
        
        // 72000 is the fallback for any item not caught by the lists. The range excludes 0 and
        // negatives, so -1 remains free to mean never spoil.
        defaultSpoilageTime = builder
            .defineInRange("defaultSpoilageTime", 72000, 1, Integer.MAX_VALUE);
        
        // These ids are compared as exact strings against the item's full "namespace:path" text,
        // so partial names never match.
        neverSpoilItems = builder
            .defineList("neverSpoilItems", List.of(
                "minecraft:golden_apple",
                "minecraft:enchanted_golden_apple",
                "minecraft:dried_kelp",
                "minecraft:poisonous_potato",
                "spoliage:burned_food"
            ), o -> o instanceof String);
        
        customTimesExact = builder
            .defineList("customTimesExact", List.of(
                "minecraft:beef=48000",
                "minecraft:porkchop=48000",
                "minecraft:chicken=32000",
                "minecraft:rabbit=16000",
                "minecraft:mutton=48000",
                "minecraft:cod=24000",
                "minecraft:salmon=24000",
                "minecraft:bread=120000",
                "minecraft:cookie=200000",
                "minecraft:apple=150000"
            ), o -> o instanceof String && ((String) o).contains("="));
        
        customTimesTags = builder
            .defineList("customTimesTags", List.of(
                "#forge:meat=48000",
                "#forge:crops=120000"
            ), o -> o instanceof String && ((String) o).startsWith("#") && ((String) o).contains("="));
        
        customTimesRegex = builder
            .defineList("customTimesRegex", List.of(
                "regex:.*salmon.*=24000"
            ), o -> o instanceof String && ((String) o).startsWith("regex:") && ((String) o).contains("="));
        
        enableSpoilageForGoldenApples = builder
            .define("enableSpoilageForGoldenApples", false);
        
        cookedFoodMultiplier = builder
            .defineInRange("cookedFoodMultiplier", 1.0, 0.0, 10.0);
        
        builder.pop().push("cannibalism");
        
        enableCannibalism = builder
            .define("enableCannibalism", true);
        
        cannibalismLikeChance = builder
            .defineInRange("likeChance", 0.5, 0.0, 1.0);
        
        cannibalismPoisonDuration = builder
            .defineInRange("poisonDuration", 300, 20, 1200);
        
        cannibalismHungerDuration = builder
            .defineInRange("hungerDuration", 300, 20, 1200);
        
        cannibalismNauseaDuration = builder
            .defineInRange("nauseaDuration", 300, 20, 1200);
        
        keepCannibalOnDeath = builder
            .define("keepCannibalOnDeath", false);
        
        builder.pop().push("cooling");
        
        coolingItems = builder
            .defineList("coolingItems", List.of(
                "minecraft:ice",
                "minecraft:blue_ice",
                "minecraft:snowball"
            ), o -> o instanceof String);
        
        // Capped at 1.0, so multiplying by this value can never increase a non-negative amount.
        coolingMultiplier = builder
            .defineInRange("coolingMultiplier", 0.25, 0.0, 1.0);
        
        builder.pop().push("blacklist");
        
        blacklistedContainers = builder
            .defineList("blacklistedContainers", List.of(
                "net.minecraft.world.inventory.MerchantMenu"
            ), o -> o instanceof String);
        
        builder.pop().push("crops");
        
        enableCropRot = builder
            .define("enableCropRot", true);
        
        cropRotDays = builder
            .defineInRange("cropRotDays", 7, 1, 30);
        
        builder.pop();
    }
    
    /**
     * Get spoilage time for an item
     * Returns -1 if the item should never spoil
     */
    public int getSpoilageTimeForItem(ItemStack stack) {
        // The lookup key is the item's registry id as "namespace:path" text, the same form used by
        // the exact and never-spoil lists.
        ResourceLocation itemKey = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        String itemId = itemKey.toString();
        
        // Build caches if needed
        buildCaches();
        
        // Check if item should never spoil (highest priority)
        if (neverSpoilCache.contains(itemId)) {
            // The never-spoil list outranks every timed list, so an id listed both here and in
            // customTimesExact still returns -1.
            return -1;
        }
        
        // Check exact matches
        if (exactCache.containsKey(itemId)) {
            // Exact ids are checked before tags, so "minecraft:beef" returns 48000 here even if it
            // also belongs to a tag listed in customTimesTags.
            return exactCache.get(itemId);
        }
        
        // Check tags
        for (Map.Entry<TagKey<Item>, Integer> entry : tagCache.entrySet()) {
            // tagCache is a HashMap, so when an item belongs to several configured tags, the tag
            // tested first, and therefore the time returned, follows hash order rather than config
            // order.
            if (stack.m_204117_(entry.getKey())) {
                return entry.getValue();
            }
        }
        
        // Check regex patterns
        for (PatternEntry patternEntry : regexCache) {
            // matches() requires the whole id to fit the pattern: ".*salmon.*" matches
            // "minecraft:cooked_salmon", but a bare "salmon" pattern would match no namespaced id.
            if (patternEntry.pattern.matcher(itemId).matches()) {
                return patternEntry.ticks;
            }
        }
        
        // Special case for golden apples
        if (!enableSpoilageForGoldenApples.get() && 
            (itemId.equals("minecraft:golden_apple") || itemId.equals("minecraft:enchanted_golden_apple"))) {
            // With the default neverSpoilItems list, golden apples already return -1 at the first
            // check. This flag only takes effect once they are removed from that list and match no
            // custom entry.
            return -1;
        }
        
        // Return default time
        return defaultSpoilageTime.get();
    }
    
    /**
     * Synchronized and guarded by the null check, so the parse runs once per instance. Later calls
     * return at once, keeping the lists read the first time, since nothing here resets the cache
     * fields.
     */
    private synchronized void buildCaches() {
        if (exactCache != null) return;
        
        // Build exact cache
        exactCache = new HashMap<>();
        for (String entry : customTimesExact.get()) {
            // Splitting with a limit of 2 cuts at the first "=" only: "minecraft:beef=48000" gives
            // "minecraft:beef" and "48000". An entry without "=" yields one part and is skipped.
            String[] parts = entry.split("=", 2);
            if (parts.length == 2) {
                try {
                    // Duplicate ids keep the last listed time, because put overwrites the earlier
                    // value.
                    exactCache.put(parts[0], Integer.parseInt(parts[1]));
                } catch (NumberFormatException e) {
                    // Invalid number, skip
                }
            }
        }
        
        // Build tag cache
        tagCache = new HashMap<>();
        for (String entry : customTimesTags.get()) {
            String[] parts = entry.split("=", 2);
            if (parts.length == 2 && parts[0].startsWith("#")) {
                // Strips the leading "#", so "#forge:meat" becomes "forge:meat".
                String tagName = parts[0].substring(1);
                try {
                    // Any failure while building the tag or parsing the time is caught below, and
                    // the entry is skipped without a message.
                    TagKey<Item> tag = TagKey.m_203882_(BuiltInRegistries.f_257033_.m_123023_(), new ResourceLocation(tagName));
                    tagCache.put(tag, Integer.parseInt(parts[1]));
                } catch (Exception e) {
                    // Invalid tag or number, skip
                }
            }
        }
        
        // Build regex cache
        regexCache = new ArrayList<>();
        for (String entry : customTimesRegex.get()) {
            String[] parts = entry.split("=", 2);
            // The pattern part can never contain "=" itself, because the split happens at the
            // first one.
            if (parts.length == 2 && parts[0].startsWith("regex:")) {
                try {
                    // substring(6) drops the six characters of "regex:", so "regex:.*salmon.*"
                    // compiles ".*salmon.*".
                    Pattern pattern = Pattern.compile(parts[0].substring(6));
                    regexCache.add(new PatternEntry(pattern, Integer.parseInt(parts[1])));
                } catch (Exception e) {
                    // Invalid pattern or number, skip
                }
            }
        }
        
        // Build neverSpoil cache
        neverSpoilCache = new HashSet<>(neverSpoilItems.get());
    }
    
    /**
     * Get the cooked multiplier
     */
    public double getCookedMultiplier() {
        return cookedFoodMultiplier.get();
    }
    
    /**
     * Get the set of cooling item IDs
     */
    public Set<String> getCoolingItems() {
        // Returns a new set on each call, so callers can change it without touching the config
        // list; duplicate entries collapse into one.
        return new HashSet<>(coolingItems.get());
    }
    
    /**
     * Get the cooling multiplier
     */
    public float getCoolingMultiplier() {
        // The double config value is narrowed to float for callers.
        return coolingMultiplier.get().floatValue();
    }
    
    /**
     * Get the set of blacklisted container classes
     */
    public Set<String> getBlacklistedContainers() {
        // Like getCoolingItems, this builds a fresh set on each call, so duplicate entries
        // collapse and changes by callers stay local.
        return new HashSet<>(blacklistedContainers.get());
    }
}
