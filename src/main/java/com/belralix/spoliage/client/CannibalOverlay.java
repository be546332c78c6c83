/*
 * Draws a HUD element for the local player when the client-side cannibal data flags them.
 * registerOverlays runs on the mod bus and places the element above all other overlays. Each time
 * the overlay renders, it looks up the player's UUID in ClientCannibalData. If the player is
 * flagged, it draws a 32×32 icon near the top-left corner with the tolerance value beside it as a
 * percentage.
 */
package com.belralix.spoliage.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.belralix.spoliage.SpoliageMod;
import com.belralix.spoliage.network.ClientCannibalData;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = SpoliageMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CannibalOverlay {

    private static final ResourceLocation CANNIBAL_ICON =
            new ResourceLocation(SpoliageMod.MODID, "textures/gui/cannibal_icon.png");

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("cannibal_hud", (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
            Minecraft mc = Minecraft.m_91087_();
            LocalPlayer player = mc.f_91074_;
            // There is no local player until a world is joined, so nothing is drawn then.
            if (player == null) return;

            UUID uuid = player.m_20148_();
            boolean isCannibal = ClientCannibalData.isCannibal(uuid);

            if (!isCannibal) return;

            int tolerance = ClientCannibalData.getTolerance(uuid);

            int x = 5;
            int y = 5;

            RenderSystem.setShaderTexture(0, CANNIBAL_ICON);
            // The whole 32×32 texture is drawn from u/v 0 at screen position (5, 5).
            guiGraphics.m_280163_(CANNIBAL_ICON, x, y, 0.0F, 0.0F, 32, 32, 32, 32);

            // Draw tolerance percentage text
            String percent = tolerance + "%";
            // Text starts at x 39, just past the icon's right edge at 37, and at y 17 beside the
            // icon. The tolerance is shown unclamped, so 75 prints "75%".
            guiGraphics.m_280488_(mc.f_91062_, percent, x + 34, y + 12, 0xFFFFFF);
        });
    }

}
