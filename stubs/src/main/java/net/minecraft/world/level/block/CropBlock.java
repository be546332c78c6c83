// Stand-in for the host (Minecraft): a crop that grows through ages 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public int m_52305_(BlockState state) { return state.age(); }

    public int m_7419_() { return 7; }

    public BlockState stateForAge(int age) { return new BlockState(this, age); }
}
