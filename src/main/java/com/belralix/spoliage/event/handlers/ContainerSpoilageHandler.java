package com.belralix.spoliage.event.handlers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Ages container contents lazily, only when the container is right-clicked on the server.
 */
@Mod.EventBusSubscriber(modid = "spoliage")
public class ContainerSpoilageHandler {

    /**
     * Keyed by dimension and position, and held in memory only. After a restart, every container
     * starts over with a recording-only click.
     */
    private static final Map<ResourceKey<Level>, Map<BlockPos, Long>> lastCheckMap = new HashMap<>();
    /**
     * Containers whose contents have been aged once. Every stack in them got a timer then, so an
     * untagged stack found there later came in since.
     */
    private static final Set<BlockEntity> agedContainers = Collections.newSetFromMap(new WeakHashMap<>());

    @SubscribeEvent
    public static void onContainerOpen(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().f_46443_) return;

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();

        // 1. Проверка: является ли блок контейнером
        if (!(block instanceof BaseEntityBlock)) return;

        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof Container container)) return;

        // 2. БЕЛЫЙ СПИСОК: ПРОВЕРКА РЕГИСТРАЦИОННОГО ИМЕНИ ТИПА БЛОК-СУЩНОСТИ ДЛЯ ХОЛОДИЛЬНИКА
        String beTypeName = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(be.m_58903_()).toString();
        // Must match the id registered as "fridge_be" in ModBlocks. Fridges, shulker boxes and
        // blocks whose name holds both "ender" and "chest" never age here.
        if (beTypeName.equals("spoliage:fridge_be")) {
            return;
        }

        // 3. БЕЛЫЙ СПИСОК: SHULKER BOX
        if (be instanceof ShulkerBoxBlockEntity) return;

        // 4. БЕЛЫЙ СПИСОК: ENDER CHEST
        if (block.toString().contains("ender") && block.toString().contains("chest")) return;

        long now = level.m_46467_();
        Map<BlockPos, Long> checks = lastCheckMap.computeIfAbsent(level.m_46472_(), key -> new HashMap<>());
        Long last = checks.get(pos);

        // The first click on a position only records the time, so nothing ages until a later
        // click.
        if (last == null) {
            checks.put(pos, now);
            return;
        }

        long elapsed = now - last;
        // Игнорируем повторные клики в том же тике, чтобы избежать дублирования
        if (elapsed <= 0) return;

        // Only whole seconds are applied. For example, 45 elapsed ticks gives steps 2, so 40 ticks
        // are subtracted. The 5 leftover ticks are lost because the timestamp is reset to now
        // below.
        int steps = (int) (elapsed / 20L); // число полных секунд (по 20 тиков) с прошлой проверки
        // Returning before the timestamp update lets gaps under 20 ticks add up until a full
        // second passes.
        if (steps <= 0) return; // Прошло меньше секунды

        boolean changed = false;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_() && SpoliageEventHandler.isSpoilable(stack) && !SpoliageEventHandler.isVacuumSealed(stack)) {
                CompoundTag tag = stack.m_41783_();

                // Инициализация NBT, если его нет (для предметов, попавших в сундук без тиков)
                if (tag == null || !tag.m_128441_("Spoliage")) {
                    int time = SpoliageEventHandler.getSpoilageTimeStatic(stack);
                    // A time of 0 or less leaves the stack untagged, so it is skipped below.
                    if (time > 0) {
                        SpoliageEventHandler.setSpoliageNBTStatic(stack, time);
                        tag = stack.m_41783_();
                        // Put in since the last ageing click: its timer starts now and nothing is
                        // taken.
                        if (agedContainers.contains(be)) {
                            changed = true;
                            continue;
                        }
                    }
                }

                if (tag != null && tag.m_128441_("Spoliage")) {
                    int remaining = tag.m_128451_("Spoliage");

                    // Вычитаем прошедшие тики, округлённые до целых секунд
                    int newRemaining = remaining - (steps * 20);

                    if (newRemaining <= 0) {
                        // Once the remaining time reaches zero or less, the whole stack becomes
                        // its rotten variant.
                        container.m_6836_(i, SpoliageEventHandler.getRottenVariantStatic(stack));
                    } else {
                        tag.m_128405_("Spoliage", newRemaining);
                    }
                    changed = true;
                }
            }
        }
        if (changed) container.m_6596_();

        checks.put(pos, now);
        agedContainers.add(be);
    }
}
