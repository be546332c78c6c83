// Stand-in for the host (Minecraft): item model properties, kept by id.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemProperties {
    private static final Map<ResourceLocation, ItemPropertyFunction> GENERIC = new HashMap<>();

    @FunctionalInterface
    public interface ItemPropertyFunction {
        float call(ItemStack stack, Level level, LivingEntity entity, int seed);
    }

    public static ItemPropertyFunction registerGeneric(ResourceLocation id, ItemPropertyFunction function) {
        GENERIC.put(id, function);
        return function;
    }

    /**
     * Generic only; the game's lookup also takes an item to check its properties.
     */
    public static ItemPropertyFunction getProperty(ResourceLocation id) { return GENERIC.get(id); }
}
