/*
 * Registers one sound event, flies_buzz. The registry name and the ResourceLocation given to
 * m_262824_ both spell spoliage:flies_buzz, so renaming one means changing the other.
 */
package com.belralix.spoliage.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    // Используем ForgeRegistries.SOUND_EVENTS из пакета net.minecraftforge.registries
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "spoliage");

    public static final RegistryObject<SoundEvent> FLIES_BUZZ = SOUNDS.register("flies_buzz",
            () -> SoundEvent.m_262824_(new ResourceLocation("spoliage", "flies_buzz")));
}
