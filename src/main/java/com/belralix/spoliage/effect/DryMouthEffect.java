/*
 * Defines a mob effect whose whole impact is the attribute modifier attached in its constructor;
 * m_6742_ is empty, so whatever m_6584_ enables runs no extra logic.
 */
package com.belralix.spoliage.effect;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class DryMouthEffect extends MobEffect {

    /**
     * A fixed identifier, passed as a string below, keeps one identity for this modifier each time
     * the effect is applied.
     */
    private static final UUID MODIFIER_UUID = UUID.fromString("9f2a7e4b-6d3c-4b1a-8e7f-9d2c4b7a1e6f");

    public DryMouthEffect(MobEffectCategory category, int color) {
        super(category, color);
        // Уменьшаем скорость передвижения на 20% (множитель 0.8)
        this.m_19472_(
                Attributes.f_22279_,
                MODIFIER_UUID.toString(),
                -0.2,
                AttributeModifier.Operation.MULTIPLY_TOTAL
        );
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Эффект действует только через модификатор атрибута
    }

    /**
     * Returns true for any duration and amplifier, which costs nothing because the per-tick body
     * is empty.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
