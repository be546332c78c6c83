// Stand-in for the host (Minecraft): a registry entry reached by its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key) {
    public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
}
