// Stand-in for the host (Minecraft): registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.registry("creative_mode_tab");
}
