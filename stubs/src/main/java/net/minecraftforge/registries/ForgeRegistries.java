// Stand-in for the host (Forge): the game's registries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    /**
     * These are plain Registry objects here, whereas Forge types these fields as IForgeRegistry.
     */
    public static final Registry<Item> ITEMS = BuiltInRegistries.f_257033_;
    public static final Registry<Block> BLOCKS = new Registry<>(ResourceKey.registry("block"));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Registry<>(ResourceKey.registry("block_entity_type"));
    public static final Registry<MobEffect> MOB_EFFECTS = new Registry<>(ResourceKey.registry("mob_effect"));
    public static final Registry<SoundEvent> SOUND_EVENTS = new Registry<>(ResourceKey.registry("sound_event"));
}
