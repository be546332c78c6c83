// Stand-in for the host (Minecraft): a key of an entry, or of a registry, by its location.
package net.minecraft.resources;

import java.util.Objects;

/**
 * Equal by value, while the game interns keys so that equal keys are the same object.
 */
public final class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("root");
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> ResourceKey<T> registry(String name) {
        return new ResourceKey<>(ROOT, new ResourceLocation(name));
    }

    public static <T> ResourceKey<T> of(ResourceKey<?> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public ResourceLocation m_135782_() { return location; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.registry.equals(registry) && k.location.equals(location);
    }

    @Override
    public int hashCode() { return Objects.hash(registry, location); }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
