// Stand-in for the host (Minecraft): the item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    protected String getDescriptionId() {
        var id = ForgeRegistries.BLOCKS.getKey(block);
        return "block." + id.getNamespace() + "." + id.getPath();
    }
}
