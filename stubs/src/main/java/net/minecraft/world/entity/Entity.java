// Stand-in for the host (Minecraft): a thing in a level, with a position, an id and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = new RandomSource();
    private final CompoundTag persistentData = new CompoundTag();
    private final Level level;
    private double x;
    private double y;
    private double z;
    public int f_19797_;

    public Entity(Level level) {
        this.level = level;
    }

    public UUID m_20148_() { return uuid; }

    /**
     * Gives the class's simple name, unlike Minecraft, which gives a custom name or else the
     * entity type's name.
     */
    public Component m_7755_() { return Component.m_237113_(getClass().getSimpleName()); }

    public Level m_9236_() { return level; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public double m_20275_(double px, double py, double pz) {
        return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz);
    }

    public RandomSource m_217043_() { return random; }

    public CompoundTag getPersistentData() { return persistentData; }
}
