// Stand-in for the host (Minecraft): particle types.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123764_ = new ParticleOptions("f_123764_");
}
