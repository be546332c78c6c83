// Stand-in for the host (Minecraft): an item, with its food and stack size.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final FoodProperties food;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.food = properties.food;
        this.maxStackSize = properties.maxStackSize;
    }

    public FoodProperties getFoodProperties() { return food; }

    public int getMaxStackSize() { return maxStackSize; }

    protected String getDescriptionId() {
        var id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    @Override
    public Item m_5456_() { return this; }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        private FoodProperties food;
        /**
         * Never changed here, so every item stacks to 64; Minecraft's stacksTo can lower it.
         */
        private int maxStackSize = 64;

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
