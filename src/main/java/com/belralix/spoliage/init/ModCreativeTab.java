/*
 * Registers one creative-mode tab, spoliage_tab. Its title comes from the itemGroup.spoliage
 * translation key and its icon is a rotten food stack. Its contents are fourteen mod items added
 * in a fixed order.
 */
package com.belralix.spoliage.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {

    // Реестр вкладок творческого режима (Registries.CREATIVE_MODE_TAB)
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "spoliage");

    /**
     * The whole builder sits inside a supplier, and the icon and contents are lambdas too. So the
     * ModItems entries are resolved only when the tab is built or filled, not when this class
     * loads.
     */
    public static final RegistryObject<CreativeModeTab> SPOLIAGE_TAB = TABS.register("spoliage_tab", () -> CreativeModeTab.builder()
            // Название вкладки по ключу перевода
            .m_257941_(Component.m_237115_("itemGroup.spoliage"))
            .m_257737_(() -> new ItemStack(ModItems.ROTTEN_FOOD.get())) // m_257737_ - icon
            .m_257501_((parameters, output) -> { // m_257501_ - displayItems
                // Items appear in the tab in this call order. A new mod item shows up here only if
                // a line is added for it.
                output.m_246326_(ModItems.ROTTEN_FOOD.get());        // m_246326_ - accept
                output.m_246326_(ModItems.RAW_HUMAN_FLESH.get());
                output.m_246326_(ModItems.COOKED_HUMAN_FLESH.get());
                output.m_246326_(ModItems.BONE_CLUB.get());
                output.m_246326_(ModItems.VACUUM_SEAL.get());
                output.m_246326_(ModItems.SALT.get());
                output.m_246326_(ModItems.FRIDGE_ITEM.get());
                output.m_246326_(ModItems.BURNED_FOOD.get());
                output.m_246326_(ModItems.DRIED_MEAT.get());
                output.m_246326_(ModItems.DRIED_FISH.get());
                output.m_246326_(ModItems.RAW_RIBS.get());
                output.m_246326_(ModItems.COOKED_RIBS.get());
                output.m_246326_(ModItems.NUTS.get());
                output.m_246326_(ModItems.VEINS.get());
            })
            .m_257652_()); // m_257652_ - build
}
