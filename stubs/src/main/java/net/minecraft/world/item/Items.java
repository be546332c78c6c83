// Stand-in for the host (Minecraft): the vanilla items the mod names, and a few more by id only.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item AIR = item("air");
    public static final Item f_42406_ = food("bread", 5, 0.6F);
    public static final Item f_42410_ = food("apple", 4, 0.3F);
    public static final Item f_42436_ = food("golden_apple", 4, 1.2F);
    public static final Item f_42437_ = food("enchanted_golden_apple", 4, 1.2F);
    /**
     * Stacks to 64 like every item here; Minecraft's water bucket stacks to 1.
     */
    public static final Item f_42447_ = item("water_bucket");
    public static final Item f_42572_ = food("cookie", 2, 0.1F);
    public static final Item f_42576_ = food("dried_kelp", 1, 0.3F);
    public static final Item f_42589_ = item("potion");
    public static final Item f_42590_ = item("glass_bottle");
    public static final Item f_42619_ = food("carrot", 3, 0.6F);
    public static final Item f_42620_ = food("potato", 1, 0.3F);
    public static final Item f_42675_ = food("poisonous_potato", 2, 0.3F);
    public static final Item f_42687_ = food("pumpkin_pie", 8, 0.3F);
    public static final Item f_42730_ = food("chorus_fruit", 4, 0.3F);
    public static final Item f_42732_ = food("beetroot", 1, 0.6F);
    public static final Item f_42780_ = food("sweet_berries", 2, 0.1F);
    public static final Item f_42787_ = food("honey_bottle", 6, 0.1F);

    static {
        // All of these get 3 and 0.3; Minecraft's values differ, cooked beef giving 8 and 0.8.
        for (String meat : new String[] {"beef", "porkchop", "chicken", "mutton", "rabbit", "cod", "salmon", "cooked_beef", "cooked_salmon"}) {
            food(meat, 3, 0.3F);
        }
        food("mushroom_stew", 6, 0.6F);
        food("melon_slice", 2, 0.3F);
        for (String plain : new String[] {"ice", "packed_ice", "blue_ice", "snowball", "stick"}) {
            item(plain);
        }
    }

    private static Item food(String id, int nutrition, float saturation) {
        return register(id, new Item(new Item.Properties().m_41489_(
                new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_())));
    }

    private static Item item(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), item);
    }
}
