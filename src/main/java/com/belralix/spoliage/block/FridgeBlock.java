/*
 * Defines a fridge block that keeps a FridgeBlockEntity at its position and is drawn from its
 * block model. When a player uses the block, the block entity is opened as that player's menu.
 * When the block is replaced by a different block, the block entity's contents are dropped first.
 * Both handlers look up the entity at the block's own position and do nothing if it is missing or
 * of another type.
 */
package com.belralix.spoliage.block;

import com.belralix.spoliage.block.entity.FridgeBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class FridgeBlock extends BaseEntityBlock {

    public FridgeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Each placed fridge gets its own FridgeBlockEntity, and the use and removal handlers below
     * depend on finding it at this same position.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FridgeBlockEntity(pos, state);
    }

    /**
     * Returning MODEL draws the block from its block model.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Opens the fridge's chest menu on the server side.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The same f_46443_ flag that gates opening the menu is passed to
        // InteractionResult.m_19078_ below, so the returned result matches the branch taken.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof FridgeBlockEntity fridge) {
            player.m_5893_(fridge);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /**
     * The contents drop only when the block really changes, not on a state change of the fridge itself.
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The check compares the blocks of the two states rather than the states themselves, which
        // is why a mere state change keeps the items. drops() runs before super, so the entity is
        // read before the base removal handling runs.
        if (state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof FridgeBlockEntity fridge) {
            fridge.drops();
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
