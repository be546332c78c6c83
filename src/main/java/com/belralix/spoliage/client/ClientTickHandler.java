/*
 * Every 40 client ticks, checks the local player's inventory slots and both hand slots for a stack
 * that SpoliageEventHandler.isRotten reports as rotten. If it finds one, it spawns five particles
 * around the player and plays the FLIES_BUZZ sound. The tick counter is a single static field, so
 * the check rhythm is shared across the whole client.
 */
package com.belralix.spoliage.client;

import com.belralix.spoliage.SpoliageMod;
import com.belralix.spoliage.event.handlers.SpoliageEventHandler;
import com.belralix.spoliage.init.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = SpoliageMod.MODID)
public class ClientTickHandler {

    private static int counter = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is counted, so the counter goes up once per tick instead of once per
        // phase.
        if (event.phase != TickEvent.Phase.END) return;
        counter++;
        if (counter < 40) return; // check itu tiap 40 ticks / 2 seconds
        // The counter goes back to 0 after reaching 40, so the next check comes another 40 ticks
        // later.
        counter=0;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // check apakah ada rotten item yang di player inv
        int inventorySize = player.m_150109_().m_6643_();
        boolean hasRotten = false;

        for (int i = 0; i < inventorySize; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_() && SpoliageEventHandler.isRotten(stack)) {
                hasRotten = true;
                break;
            }
        }

        // plus check offhand dan mainhand
        if (!hasRotten && SpoliageEventHandler.isRotten(player.m_21205_()))
            hasRotten = true;
        if (!hasRotten && SpoliageEventHandler.isRotten(player.m_21206_()))
            hasRotten = true;

        if (!hasRotten) return;

        // spawn fly particles kalau misal ada item busuk
        for (int i = 0; i < 5; i++) {
            // Each axis offset is a random value minus 0.5, scaled by 1.2 on x and z and by 0.8 on
            // y. The offset is centred 0.5 above the player's position, so a value of 0.75 gives
            // +0.3 on x.
            double x = player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * 1.2;
            double y = player.m_20186_() + 0.5 + (player.m_217043_().m_188500_() - 0.5) * 0.8;
            double z = player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * 1.2;

            // Particles start with velocity (0, 0.05, 0), so they drift slowly upward.
            player.m_9236_().m_7106_(
                    ParticleTypes.f_123764_,
                    x, y, z,
                    0, 0.05, 0
            );
        }

        // play buzzing sound yak
        player.m_9236_().m_5594_(
                    player,
                    player.m_20183_(),
                    ModSounds.FLIES_BUZZ.get(),
                    SoundSource.PLAYERS,
                    0.4f,
                    1.0f + player.m_217043_().m_188501_() * 0.2f
            );
    }
}
