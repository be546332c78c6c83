/*
 * Declares the mod's items in a DeferredRegister under the "spoliage" namespace, so each item is
 * built by its supplier only when item registration runs, not when the class loads. Most entries
 * are edible items made by the food helper from a nutrition and saturation pair. The others are
 * plain items plus the fridge's block item. Calling get() on any of these RegistryObject fields
 * works only after registration has run.
 */
package com.belralix.spoliage.init;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "spoliage");

    /**
     * Rotten and burned food share the lowest values here, 1 nutrition and 0.1 saturation.
     */
    public static final RegistryObject<Item> ROTTEN_FOOD = ITEMS.register("rotten_food", () -> food(1, 0.1F));
    public static final RegistryObject<Item> RAW_HUMAN_FLESH = ITEMS.register("raw_human_flesh", () -> food(3, 0.3F));
    public static final RegistryObject<Item> COOKED_HUMAN_FLESH = ITEMS.register("cooked_human_flesh", () -> food(8, 0.8F));
    public static final RegistryObject<Item> BONE_CLUB = ITEMS.register("bone_club", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> VACUUM_SEAL = ITEMS.register("vacuum_seal", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SALT = ITEMS.register("salt", () -> new Item(new Item.Properties()));
    /**
     * The supplier reads ModBlocks.FRIDGE only when it runs, so the fridge block must already be
     * registered by then; Forge registers blocks before items.
     */
    public static final RegistryObject<Item> FRIDGE_ITEM = ITEMS.register("fridge", () -> new BlockItem(ModBlocks.FRIDGE.get(), new Item.Properties()));
    public static final RegistryObject<Item> BURNED_FOOD = ITEMS.register("burned_food", () -> food(1, 0.1F));
    public static final RegistryObject<Item> DRIED_MEAT = ITEMS.register("dried_meat", () -> food(6, 0.6F));
    public static final RegistryObject<Item> DRIED_FISH = ITEMS.register("dried_fish", () -> food(5, 0.6F));
    public static final RegistryObject<Item> RAW_RIBS = ITEMS.register("raw_ribs", () -> food(3, 0.3F));
    public static final RegistryObject<Item> COOKED_RIBS = ITEMS.register("cooked_ribs", () -> food(8, 0.8F));
    public static final RegistryObject<Item> NUTS = ITEMS.register("nuts", () -> food(2, 0.3F));
    public static final RegistryObject<Item> VEINS = ITEMS.register("veins", () -> food(2, 0.2F));

    /**
     * Builds a plain edible item whose food properties carry the given nutrition and saturation.
     * For example, food(8, 0.8F) gives cooked flesh and cooked ribs their values. Each call builds
     * its own FoodProperties and Item.Properties, so no two items share them.
     */
    private static Item food(int nutrition, float saturation) {
        return new Item(new Item.Properties().m_41489_(new FoodProperties.Builder()
                .m_38760_(nutrition).m_38758_(saturation).m_38767_()));
    }
}
