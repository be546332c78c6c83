// Stand-in for the host (Minecraft): a change to an attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, double amount, Operation operation) {
    public enum Operation {
        MULTIPLY_TOTAL
    }
}
