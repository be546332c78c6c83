/*
 * Creates the block and block-entity-type deferred registers under the spoliage namespace and
 * registers the fridge block with its block entity type. The type's supplier calls FRIDGE.get(),
 * so it depends on the fridge block being registered.
 */
package com.belralix.spoliage.init;

import com.belralix.spoliage.block.FridgeBlock;
import com.belralix.spoliage.block.entity.FridgeBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "spoliage");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "spoliage");

    /**
     * Properties start as a copy of a vanilla block's via m_60926_, then m_60978_(3.5f) and
     * m_60999_ are applied on top.
     */
    public static final RegistryObject<Block> FRIDGE = BLOCKS.register("fridge", () -> new FridgeBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(3.5f).m_60999_()));

    /**
     * ContainerSpoilageHandler compares this key, spoliage:fridge_be, to skip ageing inside
     * fridges, so renaming it silently ends that exemption.
     */
    public static final RegistryObject<BlockEntityType<FridgeBlockEntity>> FRIDGE_BE =
            BLOCK_ENTITIES.register("fridge_be", () -> BlockEntityType.Builder.m_155273_(FridgeBlockEntity::new, FRIDGE.get()).m_58966_(null));
}
