/*
 * During client setup, registers a generic item property called no_durability_bar that item model
 * overrides can query. The property returns 0 for stacks whose tag contains a "Spoliage" key and
 * -1 for all other stacks. The registration is queued with enqueueWork so that it runs on the main
 * thread and not during parallel mod setup.
 */
package com.belralix.spoliage.client;

import com.belralix.spoliage.SpoliageMod;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = SpoliageMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class SpoliageNoJitter {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            ItemProperties.registerGeneric(
                    new ResourceLocation(SpoliageMod.MODID, "no_durability_bar"),
                    (stack, level, entity, seed) -> {
                        // The null check comes first, so stacks without a tag return -1 and never
                        // reach the key lookup.
                        return stack.m_41783_() != null && stack.m_41783_().m_128441_("Spoliage") ? 0.0F : -1.0F;
                    }
            );
        });
    }
}
