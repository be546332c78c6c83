// Stand-in for the host (Minecraft): the vanilla blocks the mod and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of()));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.of().m_60978_(5.0F).m_60999_()));
    public static final Block f_50126_ = register("ice", new Block(Properties.of().m_60978_(0.5F)));
    /**
     * A plain block without the block entity Minecraft's ender chest has.
     */
    public static final Block f_50265_ = register("ender_chest", new Block(Properties.of().m_60978_(22.5F)));
    public static final Block f_50354_ = register("packed_ice", new Block(Properties.of().m_60978_(0.5F)));
    public static final Block f_50568_ = register("blue_ice", new Block(Properties.of().m_60978_(2.8F)));
    /**
     * No strength set, unlike Minecraft's chest at 2.5 and shulker box at 2.
     */
    public static final Block CHEST = register("chest", new SimpleContainerBlock(Properties.of(), ChestBlockEntity::new));
    public static final Block SHULKER_BOX = register("shulker_box", new SimpleContainerBlock(Properties.of(), ShulkerBoxBlockEntity::new));
    public static final CropBlock WHEAT = register("wheat", new CropBlock(Properties.of()));

    private static <B extends Block> B register(String id, B block) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
    }
}
