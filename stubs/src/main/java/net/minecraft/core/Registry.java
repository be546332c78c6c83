// Stand-in for the host (Minecraft/Forge): a registry of ids to entries, with its item tags.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        ALL.put(key, this);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.get(key);
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    /**
     * An unregistered value gives null, while a defaulted registry gives its default id.
     */
    public ResourceLocation getKey(T value) { return ids.get(value); }

    public ResourceLocation m_7981_(T value) { return getKey(value); }

    /**
     * An unknown id gives null, while the game's defaulted item registry gives air.
     */
    public T getValue(ResourceLocation id) { return byId.get(id); }

    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    public void bindTag(TagKey<T> tag, T value) {
        tags.computeIfAbsent(tag, t -> new HashSet<>()).add(value);
    }

    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }
}
