// Stand-in for the host (Minecraft): a world of block states and entities, with a clock and a biome.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final ResourceKey<?> DIMENSION = ResourceKey.registry("dimension");
    private static final ResourceKey<?> BIOME = ResourceKey.registry("worldgen/biome");
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.of(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.of(DIMENSION, new ResourceLocation("the_end"));

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Set<BlockPos> unloaded = new HashSet<>();
    private ResourceKey<Biome> biome = ResourceKey.of(BIOME, new ResourceLocation("plains"));
    private long gameTime;
    public final List<Entity> entities = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();

    public record Particle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
    }

    public record Sound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlock(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        states.put(pos, state);
        // Never calls onPlace on the new block or updates neighbours, as Minecraft does.
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof EntityBlock block && !blockEntities.containsKey(pos)) {
            BlockEntity entity = block.m_142194_(pos, state);
            entity.setLevel(this);
            blockEntities.put(pos, entity);
        }
    }

    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        // dropBlock is ignored; Minecraft drops the block's items when it is true and leaves any
        // fluid instead of air.
        if (m_8055_(pos).m_60734_() == Blocks.AIR) return false;
        setBlock(pos, Blocks.AIR.defaultBlockState());
        return true;
    }

    public long m_46467_() { return gameTime; }

    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    /**
     * Loaded per position until setLoaded says otherwise; Minecraft judges by the chunk.
     */
    public boolean m_46749_(BlockPos pos) { return !unloaded.contains(pos); }

    public void setLoaded(BlockPos pos, boolean loaded) {
        if (loaded) unloaded.remove(pos);
        else unloaded.add(pos);
    }

    /**
     * Every position gets the same biome, unlike Minecraft.
     */
    public Holder<Biome> m_204166_(BlockPos pos) { return new Holder<>(biome); }

    public void setBiome(String id) { this.biome = ResourceKey.of(BIOME, new ResourceLocation(id)); }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        // Kept on either side; Minecraft's server level shows nothing for this call.
        particles.add(new Particle(type, x, y, z, dx, dy, dz));
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(except, pos, sound, source, volume, pitch));
    }
}
