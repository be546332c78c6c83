// Stand-in for the host (Minecraft): the shulker box's container entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ShulkerBoxBlockEntity extends ChestBlockEntity {
    static final BlockEntityType<ShulkerBoxBlockEntity> TYPE = BlockEntityType.vanilla("shulker_box", ShulkerBoxBlockEntity::new);

    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }
}
