// Stand-in for the host (Minecraft): an entity attribute and its base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
