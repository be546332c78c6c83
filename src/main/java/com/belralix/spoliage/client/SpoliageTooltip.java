/*
 * Appends preservation and freshness lines to item tooltips on the client. It skips stacks that
 * fail the two early checks, and the rotten food item itself. It then reads the stack's tag. A
 * VacuumSealed or Salted flag adds one coloured line. A Spoliage tick counter adds either a
 * spoiled line or a remaining-time line, coloured by its share of MaxSpoliage. formatTime turns
 * the tick count into hours, minutes and seconds.
 */
package com.belralix.spoliage.client;

import com.belralix.spoliage.SpoliageMod;
import com.belralix.spoliage.init.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = SpoliageMod.MODID)
public class SpoliageTooltip {

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // kita bypass kalau item kosong, bukan makanan, atau udah jadi rotten food
        if (stack.m_41619_() || !stack.m_41614_()) return;
        if (stack.m_41720_() == ModItems.ROTTEN_FOOD.get()) return;

        CompoundTag tag = stack.m_41783_();

        // check preservation status
        if (tag != null) {
            // VacuumSealed is checked first, so a stack with both flags shows only the sealed
            // line.
            if (tag.m_128471_("VacuumSealed")) {
                event.getToolTip().add(
                        Component.m_237115_("tooltip.spoliage.vacuum_sealed")
                                .m_130940_(ChatFormatting.AQUA)
                );
            } else if (tag.m_128471_("Salted")) {
                event.getToolTip().add(
                        Component.m_237115_("tooltip.spoliage.salted")
                                .m_130940_(ChatFormatting.GOLD)
                );
            }
        }

        // baru setelah check preservation kita bisa check spoiling timer tickss
        if (tag != null && tag.m_128441_("Spoliage")) {
            int remaining = tag.m_128451_("Spoliage");
            int max       = tag.m_128451_("MaxSpoliage");

            // Zero or a negative count means spoiled. In that case MaxSpoliage is read but not
            // used.
            if (remaining <= 0) {
                event.getToolTip().add(
                        Component.m_237115_("tooltip.spoliage.spoiled")
                                .m_130940_(ChatFormatting.RED)
                );
            } else {
                String timeStr = formatTime(remaining);
                // For example, 4000 left of 6000 gives 66.7%, which is green, and 2000 of 6000
                // gives 33.3%, which is yellow.
                float pct = (float) remaining / max * 100f;

                // The thresholds are strict greater-than, so exactly 66% shows yellow and exactly
                // 33% shows red.
                ChatFormatting color = pct > 66f ? ChatFormatting.GREEN
                        : pct > 33f ? ChatFormatting.YELLOW
                        : ChatFormatting.RED;

                event.getToolTip().add(
                        Component.m_237113_("⌛ " + timeStr)
                                .m_130940_(color)
                );
            }
        }
    }

    /**
     * Uses 20 ticks per second, and integer division drops any partial unit. For example, 75000
     * ticks gives "1h 02m 30s", 1300 ticks gives "1m 05s", and 10 ticks gives "0s".
     */
    private static String formatTime(int ticks) {
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        int hours   = minutes / 60;

        if (hours > 0) {
            return String.format("%dh %02dm %02ds", hours, minutes % 60, seconds % 60);
        } else if (minutes > 0) {
            return String.format("%dm %02ds", minutes, seconds % 60);
        }

        return seconds + "s";
    }
}
