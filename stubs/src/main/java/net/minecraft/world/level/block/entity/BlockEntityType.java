// Stand-in for the host (Minecraft): a kind of block entity and how to make one.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;

    private BlockEntityType(BlockEntitySupplier<? extends T> factory) {
        this.factory = factory;
    }

    static <T extends BlockEntity> BlockEntityType<T> vanilla(String id, BlockEntitySupplier<? extends T> factory) {
        return ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation(id), new BlockEntityType<T>(factory));
    }

    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;

        private Builder(BlockEntitySupplier<? extends T> factory) {
            this.factory = factory;
        }

        /**
         * The valid blocks are ignored in this stub, unlike Minecraft, whose type keeps them to
         * check which blocks may hold its entity.
         */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
            return new Builder<>(factory);
        }

        public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(factory); }
    }
}
