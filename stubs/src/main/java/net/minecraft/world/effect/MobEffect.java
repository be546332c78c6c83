// Stand-in for the host (Minecraft): a status effect and the attribute modifiers it holds while on an entity.
package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> modifiers = new HashMap<>();

    public MobEffect(MobEffectCategory category, int color) {
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), amount, operation));
        return this;
    }

    public Map<Attribute, AttributeModifier> getModifiers() { return modifiers; }

    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /**
     * Always false, so nothing ticks, while in the game poison and regeneration tick at intervals.
     */
    public boolean m_6584_(int duration, int amplifier) { return false; }
}
