// Stand-in for the host (Minecraft): a particle type by its id.
package net.minecraft.core.particles;

public record ParticleOptions(String id) {
}
