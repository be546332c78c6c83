// Stand-in for the host (Minecraft): the attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.1);
}
