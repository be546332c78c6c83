// Stand-in for the host (Forge): posted on the mod bus once per registry, for its entries to be added.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public ResourceKey<?> getRegistryKey() { return registry.m_123023_(); }
}
