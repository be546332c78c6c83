// Stand-in for the host (Forge): entries a mod adds to a registry when its RegisterEvent is posted.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modid) {
        return new DeferredRegister<>(registry.m_123023_(), modid);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    /**
     * No check for a duplicate name or for registering after the event, both of which Forge
     * rejects with an exception.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(object, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        bus.register(new Listener());
    }

    public class Listener {
        @SubscribeEvent
        @SuppressWarnings("unchecked")
        public void onRegister(RegisterEvent event) {
            if (!event.getRegistryKey().equals(registryKey)) return;
            Registry<T> registry = Registry.byKey(registryKey);
            entries.forEach((object, supplier) -> {
                T value = registry.register(object.getId(), supplier.get());
                ((RegistryObject<T>) object).bind(value);
            });
        }
    }
}
