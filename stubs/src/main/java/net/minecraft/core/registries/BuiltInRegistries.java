// Stand-in for the host (Minecraft): the item registry and the creative tab registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = new Registry<>(ResourceKey.registry("item"));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.f_279569_);
}
