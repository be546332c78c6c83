// Stand-in for the host (Minecraft): an entity with effects, hands and attributes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    public LivingEntity(Level level) {
        super(level);
    }

    /**
     * Replaces any effect of the same kind; Minecraft merges the new effect with the one already
     * there.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    /** The attribute's base value with the modifiers of the effects on this entity. */
    public double getAttributeValue(Attribute attribute) {
        double value = attribute.defaultValue();
        for (MobEffect effect : effects.keySet()) {
            AttributeModifier modifier = effect.getModifiers().get(attribute);
            // Ignores the effect's amplifier, which Minecraft multiplies into the amount.
            if (modifier != null) value *= 1.0 + modifier.amount();
        }
        return value;
    }

    public ItemStack m_21205_() { return ItemStack.f_41583_; }

    public ItemStack m_21206_() { return ItemStack.f_41583_; }
}
