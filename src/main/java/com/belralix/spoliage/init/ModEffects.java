/*
 * Holds the mob-effect deferred register for spoliage and registers dry_mouth as a DryMouthEffect
 * in the HARMFUL category. The effect is built inside the supplier, so its constructor and the
 * attribute modifier it attaches run only when the registry calls it.
 */
package com.belralix.spoliage.init;

import com.belralix.spoliage.effect.DryMouthEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    // Используем ForgeRegistries.MOB_EFFECTS из пакета net.minecraftforge.registries
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "spoliage");

    public static final RegistryObject<MobEffect> DRY_MOUTH = EFFECTS.register("dry_mouth",
            () -> new DryMouthEffect(
                    MobEffectCategory.HARMFUL,
                    0xE0B07A             // цвет эффекта
            ));
}
