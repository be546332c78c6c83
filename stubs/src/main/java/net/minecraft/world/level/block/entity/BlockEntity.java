// Stand-in for the host (Minecraft): data kept at a block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
    }

    public BlockEntityType<?> m_58903_() { return type; }

    public void setLevel(Level level) { this.f_58857_ = level; }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    /** What the host writes to the chunk for this entity. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public void m_6596_() {
    }
}
