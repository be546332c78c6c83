/*
 * Keeps a spoilage countdown on food stacks in the tag keys "Spoliage" and "MaxSpoliage", and
 * keeps a cannibalism state in each player's persistent data. Food gets its first countdown when
 * it is crafted, smelted, picked up or dropped by a dying entity. On the server, every 20 ticks
 * onPlayerTick lowers the countdown in each inventory slot by the amount from
 * getSpoilageDecrement. When a countdown runs out, the stack is replaced by the stack from
 * getRottenVariant. Vacuum seal and salt tools set tag flags: sealed stacks are skipped, and
 * salted stacks lose a tenth as much. Per-player tick gates and the carry-over across death and
 * respawn live in static maps.
 */
package com.belralix.spoliage.event.handlers;

import com.belralix.spoliage.config.SpoliageConfig;
import com.belralix.spoliage.init.ModBlocks;
import com.belralix.spoliage.init.ModEffects;
import com.belralix.spoliage.init.ModItems;
import com.belralix.spoliage.init.ModSounds;
import com.belralix.spoliage.network.CannibalSyncPacket;
import com.belralix.spoliage.network.ModNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "spoliage")
public class SpoliageEventHandler {

    /**
     * One shared generator for death-drop counts, the vein rolls and the first-taste like roll.
     * The burn rolls in onItemSmelted use the player's own random source instead.
     */
    private static final Random RANDOM = new Random();
    /**
     * Per-player tick of the last spoilage pass. Used to run the inventory scan at most once every
     * 20 ticks. A lower tick count (a new entity after respawn or reconnect) runs a pass at once.
     */
    private static final Map<UUID, Integer> lastProcessedTick = new HashMap<>();
    /**
     * Holds, per player, the tick of the last applyToleranceEffects call, so effects are refreshed
     * at most once every 200 ticks. A lower tick count than the stored one forces a refresh, as in
     * lastProcessedTick.
     */
    private static final Map<UUID, Integer> lastToleranceEffectTick = new HashMap<>();
    /**
     * Filled by onLivingDeath and emptied by onPlayerRespawn. Holds whether the player was a
     * cannibal, so the status can survive onto the respawned entity.
     */
    private static final Map<UUID, Boolean> savedCannibalStatus = new HashMap<>();
    /**
     * The tolerance that goes with savedCannibalStatus, under the same UUID key. Both entries are
     * put and removed together.
     */
    private static final Map<UUID, Integer> savedTolerance = new HashMap<>();
    /**
     * Holds the game time of the last right-click per dimension and container position. Read back to
     * measure how long the contents have been sitting.
     */
    private static final Map<ResourceKey<Level>, Map<BlockPos, Long>> lastContainerCheck = new HashMap<>();
    /**
     * Player ticks between insanity episodes. The check only runs inside the 20-tick gate of
     * onPlayerTick, so an episode can fire up to 19 ticks after its target tick.
     */
    private static final int INSANITY_INTERVAL_TICKS = 64000;

    /**
     * Checks the item only. A rotten stack counts as rotten whatever its RottenType tag holds.
     */
    public static boolean isRotten(ItemStack stack) {
        return stack.m_41720_() == ModItems.ROTTEN_FOOD.get();
    }

    /**
     * A stack must pass m_41614_ first, and then must not be rotten food, burned food, one of
     * three vanilla items or one of two hard-coded registry ids. This test does not ask the
     * config, so a spoilable stack can still get a time of zero or less from getSpoilageTime. For
     * that reason every caller checks time > 0 before tagging.
     */
    public static boolean isSpoilable(ItemStack stack) {
        if (!stack.m_41614_()) {
            return false;
        }
        if (isRotten(stack)) {
            return false;
        }

        if (stack.m_41720_() == Items.f_42730_) {
            return false;
        }
        if (stack.m_41720_() == Items.f_42576_) {
            return false;
        }
        if (stack.m_41720_() == Items.f_42675_) {
            return false;
        }
        if (stack.m_41720_() == ModItems.BURNED_FOOD.get()) {
            return false;
        }

        // The registry key's string form is "namespace:path", so the equals checks below compare
        // full ids.
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        if (id.equals("cursedfate:curse_residue") || id.equals("cursedfate:mummified_head")) {
            return false;
        }

        return true;
    }

    /**
     * Tests whether the key exists, not its value. A countdown already at zero or below still
     * counts as tagged, so it is never reset to a fresh time.
     */
    private static boolean hasSpoliageTag(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("Spoliage");
    }

    /**
     * Values of zero or less are ignored, so the stack stays untagged. Otherwise both keys get the
     * same value, which overwrites any countdown already there; a stack set this way reads as
     * full.
     */
    public static void setSpoliageNBT(ItemStack stack, int spoilageTicks) {

        if (spoilageTicks <= 0) return;
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("Spoliage", spoilageTicks);
        tag.m_128405_("MaxSpoliage", spoilageTicks);
    }

    /**
     * Uses the same exclusions as isSpoilable, minus the m_41614_ and rotten checks, and returns
     * -1 for them. Any other item gets its time from the config. Callers treat any value of zero
     * or less as "no countdown".
     */
    public static int getSpoilageTime(ItemStack stack) {
        // Non-spoilable items
        if (stack.m_41720_() == Items.f_42730_) {
            return -1;
        }
        if (stack.m_41720_() == Items.f_42576_) {
            return -1;
        }
        if (stack.m_41720_() == Items.f_42675_) {
            return -1;
        }
        if (stack.m_41720_() == ModItems.BURNED_FOOD.get()) {
            return -1;
        }

        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        if (id.equals("cursedfate:curse_residue") || id.equals("cursedfate:mummified_head")) {
            return -1;
        }

        return SpoliageConfig.CONFIG.getSpoilageTimeForItem(stack);
    }

    /**
     * A stack with no tag at all reads as not sealed. onPlayerTick and onRightClickBlock skip
     * sealed stacks, so their countdown stays where it is.
     */
    public static boolean isVacuumSealed(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("VacuumSealed");
    }

    /**
     * Unsealing removes the key instead of storing false, so isVacuumSealed and a missing key
     * agree.
     */
    private static void setVacuumSealed(ItemStack stack, boolean sealed) {
        if (sealed) {
            stack.m_41784_().m_128379_("VacuumSealed", true);
        } else {
            stack.m_41784_().m_128473_("VacuumSealed");
        }
    }

    /**
     * Read only by onPlayerTick, where a salted stack loses a tenth of the normal decrement, with
     * a floor of 1.
     */
    private static boolean isSalted(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("Salted");
    }

    /**
     * Works the same way as setVacuumSealed: clearing the flag removes the key.
     */
    private static void setSalted(ItemStack stack, boolean salted) {
        if (salted) {
            stack.m_41784_().m_128379_("Salted", true);
        } else {
            stack.m_41784_().m_128473_("Salted");
        }
    }

    /**
     * The soup, stew and bowl tests match substrings anywhere in the id. An id such as
     * "example:beef_stew" is refused because it contains "stew". Human flesh and veins can never
     * be sealed.
     */
    private static boolean canBeVacuumed(ItemStack stack) {
        if (stack.m_41720_() == ModItems.RAW_HUMAN_FLESH.get() || stack.m_41720_() == ModItems.COOKED_HUMAN_FLESH.get() || stack.m_41720_() == ModItems.VEINS.get()) {
            return false;
        }
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        if (id.contains("soup") || id.contains("stew") || id.contains("bowl")) {
            return false;
        }
        if (id.equals("cursedfate:curse_residue") || id.equals("cursedfate:mummified_head")) {
            return false;
        }
        return true;
    }

    /**
     * Has the same substring and id rules as canBeVacuumed, but veins may be salted. Two vanilla
     * items beyond the isSpoilable exclusions are also refused.
     */
    private static boolean canBeSalted(ItemStack stack) {
        if (stack.m_41720_() == ModItems.RAW_HUMAN_FLESH.get() || stack.m_41720_() == ModItems.COOKED_HUMAN_FLESH.get()) {
            return false;
        }
        if (stack.m_41720_() == Items.f_42619_ || stack.m_41720_() == Items.f_42620_ || 
            stack.m_41720_() == Items.f_42675_ || stack.m_41720_() == Items.f_42576_ ||
            stack.m_41720_() == Items.f_42730_) {
            return false;
        }
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        if (id.contains("soup") || id.contains("stew") || id.contains("bowl")) {
            return false;
        }
        if (id.equals("cursedfate:curse_residue") || id.equals("cursedfate:mummified_head")) {
            return false;
        }
        return true;
    }

    /**
     * Builds a new rotten stack with the same count. The old stack's tags, such as the countdown,
     * seal or salt, are not copied. The branches are tested in order and the first match wins, so
     * an id such as "example:meat_bread" is "rancid", not "mold". The "generic" starting value is
     * always overwritten, so stacks made here never carry it.
     */
    public static ItemStack getRottenVariant(ItemStack original) {
        ItemStack rotten = new ItemStack(ModItems.ROTTEN_FOOD.get(), original.m_41613_());
        String type = "generic";
        String id = ForgeRegistries.ITEMS.getKey(original.m_41720_()).toString();
        if (id.contains("beef") || id.contains("pork") || id.contains("chicken") || 
            id.contains("rabbit") || id.contains("mutton") || id.contains("meat")) {
            type = "rancid";
        } else if (original.m_41720_() == Items.f_42406_ || original.m_41720_() == Items.f_42572_ || 
                   original.m_41720_() == Items.f_42687_ || id.contains("bread")) {
            type = "mold";
        } else if (original.m_41720_() == Items.f_42410_ || original.m_41720_() == Items.f_42436_ || 
                   original.m_41720_() == Items.f_42437_ || original.m_41720_() == Items.f_42619_ || 
                   original.m_41720_() == Items.f_42620_ || original.m_41720_() == Items.f_42732_ ||
                   original.m_41720_() == Items.f_42780_) {
            type = "fermented";
        } else {
            type = "larvae";
        }

        // onItemUseFinish reads this key to choose the effects when rotten food is eaten.
        rotten.m_41784_().m_128359_("RottenType", type);
        return rotten;
    }

    /**
     * Only tags a result that has no countdown yet. If any crafting-grid slot holds a vacuum seal,
     * the result is also sealed. That only happens when a positive time was found.
     */
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack result = event.getCrafting();
        if (isSpoilable(result) && !hasSpoliageTag(result)) {
            int time = getSpoilageTime(result);
            if (time > 0) {
                setSpoliageNBT(result, time);
                // The loop does not break, so several seals in the grid just set the same flag
                // again.
                for (int i = 0; i < event.getInventory().m_6643_(); i++) {
                    ItemStack stack = event.getInventory().m_8020_(i);
                    if (stack.m_41720_() == ModItems.VACUUM_SEAL.get()) {
                        setVacuumSealed(result, true);
                    }
                }
            }
        }
    }

    /**
     * Gives a fresh result a countdown scaled by the config's cooked multiplier, then rolls on the
     * server for a burn. The cast truncates: a base of 24000 with multiplier 1.5 gives 36000. The
     * floor of 1 keeps a small product, such as 0.4, from falling to 0, which setSpoliageNBT would
     * ignore.
     */
    @SubscribeEvent
    public static void onItemSmelted(PlayerEvent.ItemSmeltedEvent event) {
        ItemStack result = event.getSmelting();
        Player player = event.getEntity();
        if (player == null) { return; }

        // One burn roll per smelt: a fresh result rolls below, any other patty further down.
        boolean fresh = isSpoilable(result) && !hasSpoliageTag(result);
        if (fresh) {
            int baseTime = getSpoilageTime(result);
            if (baseTime > 0) {
                double multiplier = SpoliageConfig.CONFIG.getCookedMultiplier();
                int newTime = (int) (baseTime * multiplier);
                if (newTime < 1) newTime = 1;
                setSpoliageNBT(result, newTime);
            }

            if (!player.m_9236_().f_46443_) {
                // 20% chance, server only, to turn the result into burned food. The cursor, when
                // the result was taken onto it, else the first inventory slot holding a matching
                // stack, loses the result's count, then the burned stack is added.
                if (player.m_217043_().m_188500_() < 0.20) {
                    ItemStack burned = new ItemStack(ModItems.BURNED_FOOD.get(), result.m_41613_());

                    ItemStack carried = player.f_36096_.m_142621_();
                    if (ItemStack.m_41656_(carried, result)) {
                        carried.m_41774_(result.m_41613_());
                    } else for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                        ItemStack stack = player.m_150109_().m_8020_(i);
                        if (ItemStack.m_41656_(stack, result)) {
                            player.m_150109_().m_7407_(i, result.m_41613_());
                            break;
                        }
                    }
                    // Added after the removal so that the burned stack replaces the removed result
                    // rather than sitting beside it.
                    player.m_150109_().m_36054_(burned);
                }
            }
        }

        // fresh is also false for a result that is not spoilable at all. These four ids are also
        // rolled when they already carry a countdown. The !fresh test stops a stack that already
        // rolled above from rolling a second time.
        String resultId = ForgeRegistries.ITEMS.getKey(result.m_41720_()).toString();
        boolean isFDPatty = resultId.equals("farmersdelight:beef_patty") || resultId.equals("farmersdelight:chicken_cutlet") ||
                           resultId.equals("farmersdelight:mutton_chop") || resultId.equals("farmersdelight:bacon");

        if (isFDPatty && !fresh && !player.m_9236_().f_46443_) {
            if (player.m_217043_().m_188500_() < 0.20) {
                ItemStack burned = new ItemStack(ModItems.BURNED_FOOD.get(), result.m_41613_());
                ItemStack carried = player.f_36096_.m_142621_();
                if (ItemStack.m_41656_(carried, result)) {
                    carried.m_41774_(result.m_41613_());
                } else for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    if (ItemStack.m_41656_(stack, result)) {
                        player.m_150109_().m_7407_(i, result.m_41613_());
                        break;
                    }
                }
                player.m_150109_().m_36054_(burned);
            }
        }
    }

    /**
     * Tags the stack inside the item entity, before it reaches the inventory. A stack that already
     * has a countdown keeps it, so dropping and picking up food does not restart spoilage.
     */
    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event) {
        ItemStack stack = event.getItem().m_32055_();
        if (isSpoilable(stack) && !hasSpoliageTag(stack)) {
            int time = getSpoilageTime(stack);
            if (time > 0) setSpoliageNBT(stack, time);
        }
    }

    /**
     * Every spoilable drop gets a first countdown. Then, if cannibalism is on, villagers and
     * players killed by a source with an m_7639_ entity drop flesh or veins. Those drops are added
     * after the tagging loop, so they stay untagged until pickup or an inventory pass.
     */
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {

        for (ItemEntity entity : event.getDrops()) {
            ItemStack stack = entity.m_32055_();
            if (isSpoilable(stack) && !hasSpoliageTag(stack)) {
                int time = getSpoilageTime(stack);
                if (time > 0) setSpoliageNBT(stack, time);
            }
        }

        if (!SpoliageConfig.CONFIG.enableCannibalism.get())
            return;

        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();
        // Damage whose message id is "outOfWorld", or whose m_7639_ is null, adds no cannibal
        // drops.
        if (source.m_19385_().equals("outOfWorld") || source.m_7639_() == null) {
            return;
        }

        if (entity instanceof Villager) {
            // nextInt(2) returns 0 or 1, so a villager drops 1 or 2 items, with an even chance of
            // veins.
            int count = RANDOM.nextInt(2) + 1;
            boolean isVein = RANDOM.nextDouble() < 0.5;
            ItemStack dropItem;
            if (isVein) {
                dropItem = new ItemStack(ModItems.VEINS.get(), count);
            } else {
                dropItem = new ItemStack(ModItems.RAW_HUMAN_FLESH.get(), count);
            }
            ItemEntity drop = new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), dropItem);
            event.getDrops().add(drop);
        } else if (entity instanceof Player) {
            if (!entity.m_9236_().f_46443_) {
                // nextInt(3) returns 0 to 2, so a player drops 1 to 3 items, with a 30% chance of
                // veins. Unlike the villager branch, this only runs on the server.
                int count = RANDOM.nextInt(3) + 1;
                boolean isVein = RANDOM.nextDouble() < 0.3;
                ItemStack dropItem;
                if (isVein) {
                    dropItem = new ItemStack(ModItems.VEINS.get(), count);
                } else {
                    dropItem = new ItemStack(ModItems.RAW_HUMAN_FLESH.get(), count);
                }
                ItemEntity drop = new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), dropItem);
                event.getDrops().add(drop);
            }
        }
    }

    /**
     * Needs a seal or salt in one hand and spoilable food in the other. A tool in the main hand
     * with food in the off hand is checked first. One tool is used up, and one food item is sealed
     * or salted.
     */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_)
            return;

        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        ItemStack tool = null;
        ItemStack food = null;
        boolean foodInOffhand = false;

        boolean mainIsTool = mainHand.m_41720_() == ModItems.VACUUM_SEAL.get() || mainHand.m_41720_() == ModItems.SALT.get();
        boolean offIsTool = offHand.m_41720_() == ModItems.VACUUM_SEAL.get() || offHand.m_41720_() == ModItems.SALT.get();

        if (mainIsTool && !offHand.m_41619_() && isSpoilable(offHand)) {
            tool = mainHand;
            food = offHand;
            foodInOffhand = true;
        } else if (offIsTool && !mainHand.m_41619_() && isSpoilable(mainHand)) {
            tool = offHand;
            food = mainHand;
            foodInOffhand = false;
        } else {
            return;
        }

        // Guards against an emptied tool stack before it is used up below.
        if (tool.m_41613_() < 1) return;

        boolean isVacuum = tool.m_41720_() == ModItems.VACUUM_SEAL.get();
        boolean canProcess = isVacuum ? canBeVacuumed(food) : canBeSalted(food);

        if (!canProcess)
            return;

        // The tool is taken before the result is built. Every use costs one tool, with no
        // game-mode check.
        tool.m_41774_(1);

        // The copy keeps the food's tags, including any countdown or salt flag, and is cut down to
        // a single item.
        ItemStack result = food.m_41777_();
        result.m_41764_(1);

        if (isVacuum) {
            setVacuumSealed(result, true);
            if (hasSpoliageTag(result)) {
                // Sealing always sets both keys to 728000, even when spoilage had already started.
                // A copy with 500 left goes back to 728000.
                result.m_41783_().m_128405_("Spoliage", 728000);
                result.m_41783_().m_128405_("MaxSpoliage", 728000);
            } else {
                setSpoliageNBT(result, 728000);
            }
            player.m_5661_(Component.m_237115_("spoliage.vacuumed").m_130940_(ChatFormatting.GREEN), true);
        } else {
            setSalted(result, true);
            // Salting restarts the countdown at twice the config time. A config time of 24000
            // becomes 48000 on both keys, which onPlayerTick then lowers at a tenth of the normal
            // rate.
            int time = getSpoilageTime(result);
            if (time > 0) setSpoliageNBT(result, time * 2);
            player.m_5661_(Component.m_237115_("spoliage.salted").m_130940_(ChatFormatting.GREEN), true);
        }

        // Only one item of the stack is processed; the rest stays in the hand
        if (food.m_41613_() > 1) {
            food.m_41774_(1);
            // If m_36054_ reports that the result did not fit, m_36176_ is used to drop it instead
            // of losing it.
            if (!player.m_150109_().m_36054_(result)) {
                player.m_36176_(result, false);
            }
        } else if (foodInOffhand) {
            // Used up to its last item, the food stack is replaced in its own slot. Index 0 of
            // f_35976_ is the off-hand case.
            player.m_150109_().f_35976_.set(0, result);
        } else {
            // For the main hand, the slot index comes from f_35977_.
            player.m_150109_().f_35974_.set(player.m_150109_().f_35977_, result);
        }
        // Cancelling stops the held item's normal use from running after the tool has been
        // applied.
        event.setCanceled(true);
    }

    /**
     * Ages the contents of a right-clicked container by the game time since the previous click at
     * the same dimension and position. The first click only records the time. Fridge block
     * entities, shulker boxes and f_50265_ are left alone. Salt and climate play no part here:
     * every whole second counts as 20 ticks.
     */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().f_46443_)
            return;

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();

        if (!(block instanceof BaseEntityBlock))
            return;

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof Container) {
            Container container = (Container) be;

            if (be.m_58903_() == ModBlocks.FRIDGE_BE.get())
                return;

            if (be instanceof ShulkerBoxBlockEntity)
                return;

            if (block == Blocks.f_50265_)
                return;

            long now = level.m_46467_();
            // Each dimension has its own map, so the same BlockPos in two dimensions is kept
            // apart.
            Map<BlockPos, Long> checks = lastContainerCheck.computeIfAbsent(level.m_46472_(), key -> new HashMap<>());
            Long last = checks.get(pos);
            if (last == null) {
                checks.put(pos, now);
                return;
            }

            long elapsed = now - last;
            // A clock that has not moved, or has gone back, leaves the stored time unchanged, so
            // the next click measures from the older value.
            if (elapsed <= 0)
                return;

            // Whole seconds only. With last at 1000 and now at 1059, elapsed is 59 and steps is 2,
            // so 40 ticks are removed. A gap under 20 returns before the stored time is updated,
            // so short gaps add up until a full second has passed.
            int steps = (int) (elapsed / 20); // 1 second intervals
            if (steps <= 0)
                return;

            boolean changed = false;
            for (int i = 0; i < container.m_6643_(); i++) {
                ItemStack stack = container.m_8020_(i);
                if (stack.m_41619_() || !isSpoilable(stack) || isVacuumSealed(stack))
                    continue;

                CompoundTag tag = stack.m_41783_();
                if (tag == null || !tag.m_128441_("Spoliage")) {
                    int time = getSpoilageTime(stack);
                    if (time > 0) {
                        setSpoliageNBT(stack, time);
                        tag = stack.m_41783_();
                    }
                }

                if (tag != null && tag.m_128441_("Spoliage")) {
                    int remaining = tag.m_128451_("Spoliage");
                    int newRemaining = remaining - (steps * 20);

                    // Here a stack rots as soon as the new value reaches zero. The inventory pass
                    // instead rots a stack one pass after it is already at zero or below.
                    if (newRemaining <= 0) {
                        container.m_6836_(i, getRottenVariant(stack));
                    } else {
                        tag.m_128405_("Spoliage", newRemaining);
                    }
                    changed = true;
                }
            }

            // m_6596_ is called once after the loop, and only when at least one slot was tagged,
            // lowered or replaced.
            if (changed)
                container.m_6596_();

            checks.put(pos, now);
        }
    }

    /**
     * Runs once per tick at the END phase, and only on the server. Spoilage and cannibal handling
     * are both skipped while the open menu's class name is on the config blacklist. Otherwise they
     * run at most once every 20 ticks per player.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        if (event.player.m_9236_().f_46443_)
            return;

        Player player = event.player;
        String containerClassName = player.f_36096_.getClass().getName();
        if (SpoliageConfig.CONFIG.getBlacklistedContainers().contains(containerClassName))
            return;

        UUID uuid = player.m_20148_();
        int currentTick = player.f_19797_;
        Integer lastTick = lastProcessedTick.get(uuid);
        // currentTick < lastTick covers a tick count that restarted, for example after respawn, so
        // a pass is never held back by a stale higher value.
        if (lastTick == null || currentTick - lastTick >= 20 || currentTick < lastTick) {
            lastProcessedTick.put(uuid, currentTick);

            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (stack.m_41619_() || !isSpoilable(stack) || isVacuumSealed(stack))
                    continue;

                // Worked out again for each spoilable slot, including the fridge block scan. The
                // result depends only on the player, so every slot gets the same value.
                int decrement = getSpoilageDecrement(player);
                if (isSalted(stack)) {
                    // Salt cuts the rate to a tenth, with integer division: 40 becomes 4, and 5
                    // becomes max(1, 0), which is 1.
                    decrement = Math.max(1, decrement / 10);
                }

                CompoundTag tag = stack.m_41783_();
                // A stack that has never been tagged gets its countdown here and is lowered in the
                // same pass.
                if (tag == null || !tag.m_128441_("Spoliage")) {
                    int time = getSpoilageTime(stack);
                    if (time > 0) {
                        setSpoliageNBT(stack, time);
                        tag = stack.m_41783_();
                    }
                }

                if (tag != null && tag.m_128441_("Spoliage")) {
                    int remaining = tag.m_128451_("Spoliage");
                    // The value can go negative. With 15 left and a decrement of 20, -5 is stored,
                    // and the stack is replaced on the next pass.
                    if (remaining <= 0) {
                        player.m_150109_().m_6836_(i, getRottenVariant(stack));
                    } else {
                        tag.m_128405_("Spoliage", remaining - decrement);
                    }
                }
            }

            // Runs only inside the 20-tick gate, so the 200-tick tolerance refresh fires on the
            // first gated pass at least 200 ticks after the last one.
            if (SpoliageConfig.CONFIG.enableCannibalism.get()) {
                handleCannibalInsanity(player, currentTick);
                if (player.getPersistentData().m_128471_("CannibalActive")) {
                    Integer lastEffectTick = lastToleranceEffectTick.get(uuid);
                    if (lastEffectTick == null || currentTick - lastEffectTick >= 200 || currentTick < lastEffectTick) {
                        applyToleranceEffects(player);
                        lastToleranceEffectTick.put(uuid, currentTick);
                    }
                }
            }
        }
    }

    /**
     * Clears four effects and then grants them again by tolerance band: 90 and up, 75 to 89, 45 to
     * 74, and nothing below 45. Clearing first means a player whose tolerance drops to a lower
     * band loses the higher band's effects. Effects of these types from any other source,
     * including an insanity episode, are also cleared at each refresh.
     */
    private static void applyToleranceEffects(Player player) {
        CompoundTag data = player.getPersistentData();
        boolean isCannibal = data.m_128471_("CannibalActive");
        if (!isCannibal)
            return;

        int tolerance = data.m_128451_("CannibalTolerance");
        player.m_21195_(MobEffects.f_19605_);
        player.m_21195_(MobEffects.f_19613_);
        player.m_21195_(MobEffects.f_19600_);
        player.m_21195_(MobEffects.f_19612_);

        // Each effect lasts 8000 ticks, far longer than the 200-tick refresh gap, so the effects
        // of a band never run out between refreshes.
        if (tolerance >= 90) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 8000, 1, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 8000, 2, false, true));
        } else if (tolerance >= 75) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 8000, 1, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 8000, 0, false, true));
        } else if (tolerance >= 45) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 8000, 0, false, true));
        }
    }

    /**
     * Applies two 200-tick effects and a chat message when the stored target tick is reached, then
     * sets the next target one interval ahead. On the first call the target is 0, so a tick of
     * 1000 sets it to 65000 and nothing fires.
     */
    private static void handleCannibalInsanity(Player player, int tickCount) {
        CompoundTag data = player.getPersistentData();
        boolean isCannibal = data.m_128471_("CannibalActive");
        if (!isCannibal)
            return;

        // Holds the tick at which the next episode fires, not the time of the last one. 0 means
        // unset; a target over one interval ahead was set before the tick count restarted.
        long nextInsanity = data.m_128454_("CannibalInsanityCooldown");
        // With a stored target of 100000 and a tick count of 5000, the gap of 95000 is more than
        // 64000, so the target is reset to 69000.
        if (nextInsanity == 0 || nextInsanity - tickCount > INSANITY_INTERVAL_TICKS) {
            data.m_128356_("CannibalInsanityCooldown", tickCount + INSANITY_INTERVAL_TICKS);
            return;
        }

        if (tickCount >= nextInsanity) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 2));
            player.m_213846_(Component.m_237115_("spoliage.cannibalism.insanity"));
            data.m_128356_("CannibalInsanityCooldown", tickCount + INSANITY_INTERVAL_TICKS);
        }
    }

    /**
     * Gives the ticks to remove from each countdown per 20-tick pass. It starts at 20 and is
     * changed by dimension, biome id, the block below, cooling items in f_35974_ and a nearby
     * fridge, and it never returns less than 1 except in the f_46430_ dimension. Worked example: a
     * nether biome gives 20 × 2 = 40, then × 1.5 = 60. A cooling multiplier of 0.5 makes that 30,
     * and a fridge nearby makes it 6.
     */
    private static int getSpoilageDecrement(Player player) {
        int decrement = 20;
        // A biome with no registry key gives an empty name, which matches no substring and keeps
        // the base of 20.
        String biomeName = player.m_9236_().m_204166_(player.m_20183_()).m_203543_()
                .map(key -> key.m_135782_().toString()).orElse("");

        // Spoilage stops fully in this dimension. This early return skips all the other modifiers.
        if (player.m_9236_().m_46472_() == Level.f_46430_) {
            return 0;
        }

        boolean isHotBiome = biomeName.contains("desert") || biomeName.contains("savanna") ||
                            biomeName.contains("nether") || biomeName.contains("badlands");

        if (isHotBiome) {
            decrement *= 2;
        }

        if (biomeName.contains("nether")) {
            decrement = (int) (decrement * 1.5);
        }

        // Cold is tested after hot and sets the value outright. A biome id that contains both
        // "cold" and "desert" therefore ends at 10, not 40.
        boolean isColdBiome = biomeName.contains("snow") || biomeName.contains("ice") ||
                             biomeName.contains("frozen") || biomeName.contains("glacier") ||
                             biomeName.contains("taiga") || biomeName.contains("cold");

        if (isColdBiome) {
            decrement = 10;
        }

        BlockPos below = player.m_20183_().m_7495_();
        BlockState blockBelow = player.m_9236_().m_8055_(below);
        // Standing on any of the three blocks caps the rate at 10. A rate already at or below 10
        // is left as it is.
        if ((blockBelow.m_60713_(Blocks.f_50126_) || blockBelow.m_60713_(Blocks.f_50354_) ||
             blockBelow.m_60713_(Blocks.f_50568_)) && decrement > 10) {
            decrement = 10;
        }

        boolean hasCoolingItem = false;
        Set<String> coolingItems = SpoliageConfig.CONFIG.getCoolingItems();
        // Only the f_35974_ list is searched. Cooling items kept elsewhere in the inventory have
        // no effect.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41619_())
                continue;
            String itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
            if (coolingItems.contains(itemId)) {
                hasCoolingItem = true;
                break;
            }
        }

        if (hasCoolingItem) {
            // The config multiplier is applied to the rate worked out so far and truncated, with a
            // floor of 1.
            decrement = Math.max(1, (int) (decrement * SpoliageConfig.CONFIG.getCoolingMultiplier()));
        }

        boolean hasFridgeNearby = false;
        BlockPos center = player.m_20183_();
        // Searches an 11 by 7 by 11 box around the player's block, 5 blocks out on the horizontal
        // axes and 3 up and down.
        for (int dx = -5; dx <= 5; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                for (int dz = -5; dz <= 5; dz++) {
                    if (player.m_9236_().m_8055_(center.m_7918_(dx, dy, dz)).m_60734_() == ModBlocks.FRIDGE.get()) {
                        hasFridgeNearby = true;
                        break;
                    }
                }
            }
        }
        if (hasFridgeNearby) {
            // A fridge divides the rate by 5 with integer division. 10 becomes 2, and 4 becomes
            // max(1, 0), which is 1.
            decrement = Math.max(1, decrement / 5);
        }

        return Math.max(decrement, 1);
    }

    /**
     * While cannibalism is on, an active cannibal can start using only flesh, veins and two
     * vanilla items. The same two items serve as the cure in onItemUseFinish. Any other m_41614_
     * item is cancelled with a chat message. Items that fail m_41614_ are not affected.
     */
    @SubscribeEvent
    public static void onItemUseStart(LivingEntityUseItemEvent.Start event) {

        if (!SpoliageConfig.CONFIG.enableCannibalism.get())
            return;

        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();

            if (player.m_9236_().f_46443_)
                return;

            ItemStack item = event.getItem();
            boolean isCannibal = player.getPersistentData().m_128471_("CannibalActive");
            if (isCannibal && item.m_41614_()) {

                if (item.m_41720_() == ModItems.RAW_HUMAN_FLESH.get() || item.m_41720_() == ModItems.COOKED_HUMAN_FLESH.get()
                    || item.m_41720_() == ModItems.VEINS.get()) {
                    return;
                }

                if (item.m_41720_() == Items.f_42436_ || item.m_41720_() == Items.f_42437_) {
                    return;
                }

                event.setCanceled(true);
                player.m_213846_(Component.m_237115_("spoliage.cannibalism.blocked").m_130940_(ChatFormatting.RED));
            }
        }
    }

    /**
     * Handles the end of eating, testing the cases in order and stopping at the first match: flesh
     * and veins, rotten food, the two cure items, then dried foods. Only the dried-food case
     * carries on to the end of the method without returning. The whole method does nothing when
     * cannibalism is off.
     */
    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {

        if (!SpoliageConfig.CONFIG.enableCannibalism.get())
            return;

        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();

            if (player.m_9236_().f_46443_)
                return;

            ItemStack item = event.getItem();

            if (item.m_41720_() == ModItems.RAW_HUMAN_FLESH.get() || item.m_41720_() == ModItems.COOKED_HUMAN_FLESH.get() ||
                item.m_41720_() == ModItems.VEINS.get()) {
                boolean isVein = item.m_41720_() == ModItems.VEINS.get();
                // Veins are worth 2 tolerance and flesh is worth 5.
                int toleranceGain = isVein ? 2 : 5;

                boolean alreadyCannibal = player.getPersistentData().m_128471_("CannibalActive");
                if (alreadyCannibal) {
                    CompoundTag data = player.getPersistentData();
                    int tolerance = data.m_128451_("CannibalTolerance");
                    // Tolerance is capped at 100: 98 plus 5 is stored as 100.
                    tolerance = Math.min(100, tolerance + toleranceGain);
                    data.m_128405_("CannibalTolerance", tolerance);
                    data.m_128356_("LastCannibalEat", player.f_19797_);
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 1));

                    player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.FLIES_BUZZ.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

                    // Each change to tolerance or status is sent to that player's client, so its
                    // copy of the state stays in step with the persistent data.
                    if (player instanceof ServerPlayer) {
                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                            new CannibalSyncPacket(player.m_20148_(), true, tolerance));
                    }
                } else {
                    // The first taste is rolled against the configured like chance. Only a liked
                    // taste turns the cannibal flag on. A disliked taste just applies effects, and
                    // the player can roll again on the next flesh eaten.
                    boolean liked = RANDOM.nextDouble() < SpoliageConfig.CONFIG.cannibalismLikeChance.get();
                    if (liked) {
                        player.m_213846_(Component.m_237115_("spoliage.cannibalism.liked").m_130940_(ChatFormatting.DARK_RED));
                        player.m_36324_().m_38707_(2, 0.5F);
                        player.getPersistentData().m_128379_("CannibalActive", true);

                        // A first-time cannibal starts at 30 tolerance from flesh, or 10 from
                        // veins.
                        int initialTolerance = isVein ? 10 : 30;
                        player.getPersistentData().m_128405_("CannibalTolerance", initialTolerance);
                        player.getPersistentData().m_128356_("LastCannibalEat", player.f_19797_);

                        if (player instanceof ServerPlayer) {
                            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                                new CannibalSyncPacket(player.m_20148_(), true, initialTolerance));
                        }
                    } else {
                        player.m_213846_(Component.m_237115_("spoliage.cannibalism.disliked").m_130940_(ChatFormatting.RED));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, SpoliageConfig.CONFIG.cannibalismPoisonDuration.get(), 1));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, SpoliageConfig.CONFIG.cannibalismHungerDuration.get(), 1));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, SpoliageConfig.CONFIG.cannibalismNauseaDuration.get(), 0));
                    }
                }
                return;
            }

            if (item.m_41720_() == ModItems.ROTTEN_FOOD.get()) {
                CompoundTag tag = item.m_41783_();
                // Rotten food without a RottenType key is handled as "generic", which falls
                // through to the default effects. Stacks from getRottenVariant always carry one of
                // the four named types.
                String type = tag != null && tag.m_128441_("RottenType") ? tag.m_128461_("RottenType") : "generic";
                switch (type) {
                    case "rancid":
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 600, 1));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));
                        break;
                    case "fermented":
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400, 0));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0));
                        break;
                    case "mold":
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));
                        break;
                    case "larvae":
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 300, 1));
                        break;
                    default:
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 300, 0));
                        break;
                }
                player.m_213846_(Component.m_237115_("spoliage.rotten.eaten").m_130940_(ChatFormatting.RED));
                return;
            }

            if (item.m_41720_() == Items.f_42436_ || item.m_41720_() == Items.f_42437_) {
                CompoundTag data = player.getPersistentData();
                boolean isCannibal = data.m_128471_("CannibalActive");
                if (isCannibal) {
                    int tolerance = data.m_128451_("CannibalTolerance");
                    // The cure only works in the inclusive band 35 to 44. A tolerance of 40 cures,
                    // and 45 or 30 does nothing, though the item is still eaten. Curing resets all
                    // three keys and removes only two effects; any others run out on their own.
                    if (tolerance >= 35 && tolerance <= 44) {
                        data.m_128379_("CannibalActive", false);
                        data.m_128405_("CannibalTolerance", 0);
                        data.m_128356_("LastCannibalEat", 0L);
                        player.m_21195_(MobEffects.f_19605_);
                        player.m_21195_(MobEffects.f_19613_);
                        player.m_213846_(Component.m_237115_("spoliage.cannibalism.healed").m_130940_(ChatFormatting.GREEN));
                        if (player instanceof ServerPlayer) {
                            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                                new CannibalSyncPacket(player.m_20148_(), false, 0));
                        }
                    }
                }
                return;
            }

            if (item.m_41720_() == ModItems.DRIED_MEAT.get() || item.m_41720_() == ModItems.DRIED_FISH.get() ||
                item.m_41720_() == ModItems.NUTS.get()) {
                player.m_7292_(new MobEffectInstance(ModEffects.DRY_MOUTH.get(), 600, 0));
                player.m_213846_(Component.m_237115_("spoliage.dry_mouth").m_130940_(ChatFormatting.GRAY));
            }
        }
    }

    /**
     * Also listens for the end of item use, but it is not gated by the cannibalism config and has
     * no side check. When the player finishes one of four vanilla items while DRY_MOUTH is active,
     * the effect is removed.
     */
    @SubscribeEvent
    public static void onDrink(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            ItemStack item = event.getItem();

            if ((item.m_41720_() == Items.f_42447_ || item.m_41720_() == Items.f_42589_ ||
                 item.m_41720_() == Items.f_42590_ || item.m_41720_() == Items.f_42787_) &&
                player.m_21023_(ModEffects.DRY_MOUTH.get())) {
                player.m_21195_(ModEffects.DRY_MOUTH.get());
                player.m_213846_(Component.m_237115_("spoliage.dry_mouth.cured").m_130940_(ChatFormatting.GREEN));
            }
        }
    }

    /**
     * Using rotten food on a wolf poisons it and calls m_6710_ with the player. Outside creative
     * mode (m_7500_), one item is used up. The effects only run on the server, but the event is
     * cancelled on both sides, so the wolf's normal feeding never runs.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof Wolf) {
            Wolf wolf = (Wolf) event.getTarget();
            ItemStack stack = event.getItemStack();
            if (stack.m_41720_() == ModItems.ROTTEN_FOOD.get()) {
                if (!event.getLevel().f_46443_) {
                    wolf.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 1));
                    wolf.m_6710_(event.getEntity());
                    Player player = event.getEntity();
                    player.m_213846_(Component.m_237115_("spoliage.wolf.toxic").m_130940_(ChatFormatting.RED));

                    if (!player.m_7500_()) {
                        stack.m_41774_(1);
                    }
                }
                event.setCanceled(true);
            }
        }
    }

    /**
     * Saves the cannibal status and tolerance into the static maps at death, so onPlayerRespawn
     * can write them back onto the respawned entity. A player who is not a cannibal has any old
     * entries removed, so an earlier death cannot bring back an old status.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!SpoliageConfig.CONFIG.enableCannibalism.get())
            return;
        if (!SpoliageConfig.CONFIG.keepCannibalOnDeath.get())
            return;

        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            UUID uuid = player.m_20148_();
            CompoundTag data = player.getPersistentData();

            if (data.m_128471_("CannibalActive")) {
                savedCannibalStatus.put(uuid, true);
                savedTolerance.put(uuid, data.m_128451_("CannibalTolerance"));
            } else {
                savedCannibalStatus.remove(uuid);
                savedTolerance.remove(uuid);
            }
        }
    }

    /**
     * Runs on every respawn. If either config flag is off, the cannibal keys are cleared and the
     * client is told the player is no longer a cannibal. Otherwise a saved status is written back
     * and its map entries removed. With no saved entry, the keys are cleared as well.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        UUID uuid = player.m_20148_();

        if (!SpoliageConfig.CONFIG.enableCannibalism.get() || !SpoliageConfig.CONFIG.keepCannibalOnDeath.get()) {

            player.getPersistentData().m_128473_("CannibalActive");
            player.getPersistentData().m_128473_("CannibalTolerance");
            player.getPersistentData().m_128473_("LastCannibalEat");
            if (player instanceof ServerPlayer) {
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                    new CannibalSyncPacket(player.m_20148_(), false, 0));
            }
            return;
        }

        if (savedCannibalStatus.containsKey(uuid)) {
            boolean wasCannibal = savedCannibalStatus.get(uuid);
            // getOrDefault covers a status entry that has no matching tolerance entry, giving 0.
            int tolerance = savedTolerance.getOrDefault(uuid, 0);
            player.getPersistentData().m_128379_("CannibalActive", wasCannibal);
            player.getPersistentData().m_128405_("CannibalTolerance", tolerance);
            savedCannibalStatus.remove(uuid);
            savedTolerance.remove(uuid);

            if (player instanceof ServerPlayer) {
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                    new CannibalSyncPacket(player.m_20148_(), wasCannibal, tolerance));
            }
        } else {
            player.getPersistentData().m_128473_("CannibalActive");
            player.getPersistentData().m_128473_("CannibalTolerance");
            player.getPersistentData().m_128473_("LastCannibalEat");
            if (player instanceof ServerPlayer) {
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                    new CannibalSyncPacket(player.m_20148_(), false, 0));
            }
        }
    }

    /**
     * Passes straight through to isSpoilable. The four wrappers below do the same for their
     * methods and add no behaviour of their own.
     */
    public static boolean isSpoilableStatic(ItemStack stack) {
        return isSpoilable(stack);
    }

    public static boolean isVacuumSealedStatic(ItemStack stack) {
        return isVacuumSealed(stack);
    }

    public static int getSpoilageTimeStatic(ItemStack stack) {
        return getSpoilageTime(stack);
    }

    public static void setSpoliageNBTStatic(ItemStack stack, int ticks) {
        setSpoliageNBT(stack, ticks);
    }

    public static ItemStack getRottenVariantStatic(ItemStack stack) {
        return getRottenVariant(stack);
    }
}
