// Stand-in for the host (Minecraft): the chest and the shulker box, blocks that hold a container entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleContainerBlock extends BaseEntityBlock {
    private final BlockEntityType.BlockEntitySupplier<?> factory;

    public SimpleContainerBlock(BlockBehaviour.Properties properties, BlockEntityType.BlockEntitySupplier<?> factory) {
        super(properties);
        this.factory = factory;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return factory.create(pos, state); }
}
