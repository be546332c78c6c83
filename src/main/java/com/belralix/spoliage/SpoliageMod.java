/*
 * Sets up the mod. The constructor first registers the network channel. It then passes each
 * deferred registry (items, creative tabs, sounds, blocks, block entities and effects) to the mod
 * event bus and registers the common config file. Finally it subscribes the gameplay handler to
 * the Forge bus. The tooltip and client tick handlers are added only when the running distribution
 * is the client. The nested ForgeEvents class is found through its annotation and forwards command
 * registration to SpoliageCommands.
 */
package com.belralix.spoliage;

import com.belralix.spoliage.client.SpoliageTooltip;
import com.belralix.spoliage.config.SpoliageConfig;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;

@Mod("spoliage")
public class SpoliageMod {
    public static final String MODID = "spoliage";

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        /**
         * Runs on the Forge bus rather than the mod bus, because command registration is a game
         * event.
         */
        @SubscribeEvent
        public static void registerCommands(RegisterCommandsEvent event) {
            com.belralix.spoliage.command.SpoliageCommands.register(event.getDispatcher());
        }
    }

    public SpoliageMod() {
        var modBus = FMLJavaModLoadingContext.get().getModEventBus();
        var forgeBus = MinecraftForge.EVENT_BUS;

        com.belralix.spoliage.network.ModNetwork.register();

        com.belralix.spoliage.init.ModItems.ITEMS.register(modBus);
        com.belralix.spoliage.init.ModCreativeTab.TABS.register(modBus);
        com.belralix.spoliage.init.ModSounds.SOUNDS.register(modBus);
        com.belralix.spoliage.init.ModBlocks.BLOCKS.register(modBus);
        // The block entity registry must be attached here because FridgeBlockEntity's constructor
        // resolves ModBlocks.FRIDGE_BE through get().
        com.belralix.spoliage.init.ModBlocks.BLOCK_ENTITIES.register(modBus);
        com.belralix.spoliage.init.ModEffects.EFFECTS.register(modBus);

        // COMMON config is loaded on both client and server and stored in spoliage-common.toml.
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON, SpoliageConfig.SPEC, "spoliage-common.toml");

        forgeBus.register(com.belralix.spoliage.event.handlers.SpoliageEventHandler.class);

        // Registration of the client-only classes is gated on the distribution, so a dedicated
        // server skips these two subscriptions.
        if (FMLLoader.getDist().isClient()) {
            forgeBus.register(SpoliageTooltip.class);
            forgeBus.register(com.belralix.spoliage.client.ClientTickHandler.class);
        }
    }
}
