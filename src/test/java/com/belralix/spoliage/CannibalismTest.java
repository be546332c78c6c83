/*
 * Exercises the cannibalism and food-effect rules by posting Forge events instead of calling
 * handlers directly: finished and started item use, death, respawn, drops, entity interaction and
 * player passes. Cannibal status lives in each player's persistent data under CannibalActive and
 * CannibalTolerance. The tests also read ClientCannibalData to check that the client copy matches.
 * Config overrides are set inside individual tests and set back to null after every test, so a
 * like chance or keep-on-death value never carries into the next test.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.belralix.spoliage.config.SpoliageConfig;
import com.belralix.spoliage.init.ModEffects;
import com.belralix.spoliage.init.ModItems;
import com.belralix.spoliage.network.ClientCannibalData;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class CannibalismTest {

    @AfterEach
    void restoreConfig() {
        SpoliageConfig.CONFIG.cannibalismLikeChance.set(null);
        SpoliageConfig.CONFIG.keepCannibalOnDeath.set(null);
    }

    /**
     * Posts a finished-eating event for one fresh stack of the item; this is where the eating
     * rules run.
     */
    private static void eat(ServerPlayer player, Item item) {
        Game.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(item)));
    }

    /**
     * Writes the cannibal flag and tolerance straight into persistent data, so no eating is
     * needed. ClientCannibalData is not touched here, which is why some tests seed it themselves.
     */
    private static ServerPlayer cannibal(int tolerance) {
        ServerPlayer player = Game.player(Game.level());
        player.getPersistentData().m_128379_("CannibalActive", true);
        player.getPersistentData().m_128405_("CannibalTolerance", tolerance);
        return player;
    }

    /**
     * Returns the subset of candidates active on the entity, so a single equality check proves
     * both which effects are present and which are absent.
     */
    private static Set<MobEffect> effects(LivingEntity entity, MobEffect... candidates) {
        Set<MobEffect> on = new java.util.HashSet<>();
        for (MobEffect effect : candidates) if (entity.m_21023_(effect)) on.add(effect);
        return on;
    }

    @Test
    void eatingHumanFleshWithALikedRollMakesACannibalAndSyncsTheClient() {
        // A like chance of 1.0 makes the roll always succeed, so the outcome does not depend on
        // randomness.
        SpoliageConfig.CONFIG.cannibalismLikeChance.set(1.0);
        ServerPlayer player = Game.player(Game.level());
        eat(player, ModItems.RAW_HUMAN_FLESH.get());
        assertTrue(player.getPersistentData().m_128471_("CannibalActive"));
        // A first liked taste of human flesh starts tolerance at 30.
        assertEquals(30, player.getPersistentData().m_128451_("CannibalTolerance"));
        assertTrue(ClientCannibalData.isCannibal(player.m_20148_()));
        assertEquals(30, ClientCannibalData.getTolerance(player.m_20148_()));
        assertEquals(List.of("You liked the taste of human flesh..."), Game.texts(player.messages));

        // With the same chance, a player whose first meal is veins starts at 10 instead, so the
        // starting tolerance depends on which item was eaten.
        ServerPlayer veinEater = Game.player(Game.level());
        eat(veinEater, ModItems.VEINS.get());
        assertEquals(10, ClientCannibalData.getTolerance(veinEater.m_20148_()));
    }

    @Test
    void dislikedFleshOnlyMakesSickAndCannibalsGainTolerance() {
        // A chance of 0.0 makes every roll fail, so a non-cannibal eating flesh only gets sick and
        // never gains the flag.
        SpoliageConfig.CONFIG.cannibalismLikeChance.set(0.0);
        ServerPlayer player = Game.player(Game.level());
        eat(player, ModItems.COOKED_HUMAN_FLESH.get());
        assertFalse(player.getPersistentData().m_128441_("CannibalActive"));
        // The fourth candidate is included only to prove it is absent: disliked flesh gives
        // exactly the other three effects.
        assertEquals(Set.of(MobEffects.f_19614_, MobEffects.f_19612_, MobEffects.f_19604_),
                effects(player, MobEffects.f_19614_, MobEffects.f_19612_, MobEffects.f_19604_, MobEffects.f_19600_));
        assertEquals(300, player.getEffect(MobEffects.f_19614_).getDuration());

        // Starting from 50, a meal of raw flesh and then one of veins ends at 57, so the two meals
        // add 7 between them. The two meals also leave two recorded sounds.
        ServerPlayer cannibal = cannibal(50);
        eat(cannibal, ModItems.RAW_HUMAN_FLESH.get());
        eat(cannibal, ModItems.VEINS.get());
        assertEquals(57, ClientCannibalData.getTolerance(cannibal.m_20148_()));
        assertTrue(cannibal.m_21023_(MobEffects.f_19600_));
        assertEquals(2, cannibal.m_9236_().sounds.size());
        // Starting from 98, a flesh meal that would go past 100 ends at exactly 100, which shows
        // tolerance is capped.
        ServerPlayer full = cannibal(98);
        eat(full, ModItems.RAW_HUMAN_FLESH.get());
        assertEquals(100, full.getPersistentData().m_128451_("CannibalTolerance"));
    }

    @Test
    void cannibalsMayOnlyStartEatingFleshVeinsAndGoldenApples() {
        ServerPlayer cannibal = cannibal(40);
        // The refused bread makes post return true and sends one message. The allowed items below,
        // a potion and a non-cannibal's bread all make post return false.
        assertTrue(Game.post(new LivingEntityUseItemEvent.Start(cannibal, Game.stack("minecraft:bread", 1))));
        assertEquals(List.of("You can only stomach human flesh now."), Game.texts(cannibal.messages));
        for (String allowed : List.of("spoliage:raw_human_flesh", "spoliage:veins", "minecraft:golden_apple", "minecraft:enchanted_golden_apple")) {
            assertFalse(Game.post(new LivingEntityUseItemEvent.Start(cannibal, Game.stack(allowed, 1))), allowed);
        }
        // A potion is not food, so the cannibal restriction leaves it alone.
        assertFalse(Game.post(new LivingEntityUseItemEvent.Start(cannibal, Game.stack("minecraft:potion", 1))), "not food");
        assertFalse(Game.post(new LivingEntityUseItemEvent.Start(Game.player(Game.level()), Game.stack("minecraft:bread", 1))));
    }

    @Test
    void aGoldenAppleCuresOnlyWithinToleranceThirtyFiveToFortyFour() {
        // 34 and 45 sit just outside the cure window, while 35 and 44 sit on its edges, so both
        // bounds are pinned.
        for (int tolerance : new int[] {34, 35, 44, 45}) {
            ServerPlayer player = cannibal(tolerance);
            // The client copy is seeded as a cannibal so the check can see a cure clear it as
            // well.
            ClientCannibalData.setCannibal(player.m_20148_(), true, tolerance);
            eat(player, Game.item("minecraft:golden_apple"));
            boolean cured = tolerance >= 35 && tolerance <= 44;
            assertEquals(!cured, player.getPersistentData().m_128471_("CannibalActive"), "tolerance " + tolerance);
            assertEquals(!cured, ClientCannibalData.isCannibal(player.m_20148_()), "tolerance " + tolerance);
        }
    }

    @Test
    void toleranceTiersSetTheirEffects() {
        MobEffect[] tracked = {MobEffects.f_19605_, MobEffects.f_19613_, MobEffects.f_19600_, MobEffects.f_19612_};
        // Each value sits on a tier edge: 44 expects none of the tracked effects, 45 expects one,
        // 75 expects two and 90 a different pair.
        int[] tolerances = {44, 45, 75, 90};
        List<Set<MobEffect>> expected = List.of(Set.of(), Set.of(MobEffects.f_19613_), Set.of(MobEffects.f_19605_, MobEffects.f_19613_),
                Set.of(MobEffects.f_19600_, MobEffects.f_19612_));
        for (int i = 0; i < tolerances.length; i++) {
            ServerPlayer player = cannibal(tolerances[i]);
            // This effect is given for 100 ticks before each pass and is expected back only at 75,
            // so the other tiers remove it during the pass.
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(MobEffects.f_19605_, 100, 0));
            Game.pass(player);
            assertEquals(expected.get(i), effects(player, tracked), "tolerance " + tolerances[i]);
        }
    }

    @Test
    void insanityIsScheduledSixtyFourThousandTicksAheadThenFires() {
        ServerPlayer player = cannibal(50);
        Game.pass(player);
        CompoundTag data = player.getPersistentData();
        // The first pass stores 20 + 64000, a point 64000 after the tick it ran at.
        assertEquals(20 + 64000, data.m_128454_("CannibalInsanityCooldown"));
        // Setting the tick count to 63980 leaves the player short of the stored 64020, so the next
        // pass does not fire and the one after it does.
        player.f_19797_ = 64000 - 20;
        Game.pass(player);
        assertFalse(Game.texts(player.messages).contains("The hunger for flesh drives you mad!"));
        Game.pass(player);
        assertTrue(Game.texts(player.messages).contains("The hunger for flesh drives you mad!"));
        assertEquals(200, player.getEffect(MobEffects.f_19612_).getDuration());
        // The next point is counted from 64020, the moment it fired, giving 128020.
        assertEquals(64020 + 64000, data.m_128454_("CannibalInsanityCooldown"));
    }

    @Test
    void deathAndRespawnKeepOrClearTheStatusAsConfigured() {
        ServerPlayer forgetful = cannibal(60);
        // Without the keep setting, death followed by respawn leaves no cannibal flag at all.
        Game.post(new LivingDeathEvent(forgetful, new DamageSource("fall", null)));
        Game.post(new PlayerEvent.PlayerRespawnEvent(forgetful));
        assertFalse(forgetful.getPersistentData().m_128441_("CannibalActive"));

        SpoliageConfig.CONFIG.keepCannibalOnDeath.set(true);
        ServerPlayer keeper = cannibal(60);
        Game.post(new LivingDeathEvent(keeper, new DamageSource("fall", null)));
        // Removing the flag after death shows that respawn restores it from what was saved at
        // death, not from the live data.
        keeper.getPersistentData().m_128473_("CannibalActive");
        Game.post(new PlayerEvent.PlayerRespawnEvent(keeper));
        assertTrue(keeper.getPersistentData().m_128471_("CannibalActive"));
        assertEquals(60, ClientCannibalData.getTolerance(keeper.m_20148_()));
        Game.post(new PlayerEvent.PlayerRespawnEvent(keeper));
        assertFalse(keeper.getPersistentData().m_128441_("CannibalActive"), "nothing saved for a second respawn");
    }

    /**
     * Collects whatever the drops handlers add for a victim killed by the given source.
     */
    private static List<ItemEntity> drops(LivingEntity victim, DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        Game.post(new LivingDropsEvent(victim, source, drops));
        return drops;
    }

    @Test
    void villagersAndPlayersKilledByAnEntityDropFleshOrVeins() {
        ServerPlayer killer = Game.player(Game.level());
        // Drops are random, so 30 rounds give the count and item checks many chances to meet each
        // outcome.
        for (int i = 0; i < 30; i++) {
            List<ItemEntity> fromVillager = drops(new Villager(killer.m_9236_()), new DamageSource("player", killer));
            List<ItemEntity> fromPlayer = drops(Game.player(killer.m_9236_()), new DamageSource("mob", new Wolf(killer.m_9236_())));
            assertEquals(1, fromVillager.size());
            assertEquals(1, fromPlayer.size());
            ItemStack v = fromVillager.get(0).m_32055_();
            ItemStack p = fromPlayer.get(0).m_32055_();
            // Villagers drop 1 or 2 items and players drop 1 to 3.
            assertTrue(v.m_41613_() >= 1 && v.m_41613_() <= 2 && p.m_41613_() >= 1 && p.m_41613_() <= 3);
            assertTrue(Set.of(ModItems.VEINS.get(), ModItems.RAW_HUMAN_FLESH.get()).containsAll(List.of(v.m_41720_(), p.m_41720_())));
        }
        // A killing entity alone is not enough. The fall death has no entity, the outOfWorld death
        // has one yet drops nothing, and a wolf victim is not a kind that drops flesh.
        assertTrue(drops(new Villager(killer.m_9236_()), new DamageSource("fall", null)).isEmpty());
        assertTrue(drops(Game.player(killer.m_9236_()), new DamageSource("outOfWorld", killer)).isEmpty());
        assertTrue(drops(new Wolf(killer.m_9236_()), new DamageSource("player", killer)).isEmpty());
    }

    @Test
    void rottenFoodGivesItsVariantsEffects() {
        // The null entry stands for rotten food with no RottenType key, which still gets its own
        // pair of effects.
        String[] variants = {"rancid", "fermented", "mold", "larvae", null};
        MobEffect[] all = {MobEffects.f_19612_, MobEffects.f_19604_, MobEffects.f_19613_, MobEffects.f_19614_, MobEffects.f_19597_};
        List<Set<MobEffect>> expected = List.of(Set.of(MobEffects.f_19612_, MobEffects.f_19604_), Set.of(MobEffects.f_19604_, MobEffects.f_19613_),
                Set.of(MobEffects.f_19614_), Set.of(MobEffects.f_19597_), Set.of(MobEffects.f_19614_, MobEffects.f_19612_));
        for (int i = 0; i < variants.length; i++) {
            ServerPlayer player = Game.player(Game.level());
            ItemStack rotten = new ItemStack(ModItems.ROTTEN_FOOD.get());
            // The variant key is written only when present, so the null case covers a stack whose
            // tag lacks RottenType.
            if (variants[i] != null) rotten.m_41784_().m_128359_("RottenType", variants[i]);
            Game.post(new LivingEntityUseItemEvent.Finish(player, rotten));
            assertEquals(expected.get(i), effects(player, all), variants[i]);
            assertEquals(List.of("That food was rotten..."), Game.texts(player.messages));
        }
    }

    @Test
    void aWolfFedRottenFoodIsPoisonedAndTurnsOnThePlayer() {
        // Creative players keep the item, so the stack stays at 3 instead of dropping to 2;
        // everything else is checked the same in both modes.
        for (boolean creative : new boolean[] {false, true}) {
            ServerPlayer player = Game.player(Game.level());
            player.creative = creative;
            ItemStack rotten = new ItemStack(ModItems.ROTTEN_FOOD.get(), 3);
            player.m_150109_().m_6836_(0, rotten);
            Wolf wolf = new Wolf(player.m_9236_());
            // Feeding the wolf makes post return true, poisons the wolf with f_19614_ and makes it
            // target the feeding player.
            assertTrue(Game.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, wolf)));
            assertNotNull(wolf.getEffect(MobEffects.f_19614_));
            assertSame(player, wolf.getTarget());
            assertEquals(creative ? 3 : 2, rotten.m_41613_());
        }
    }

    @Test
    void driedFoodGivesDryMouthWhichSlowsAndADrinkRemovesIt() {
        ServerPlayer player = Game.player(Game.level());
        // One player eats all three in turn, so each round also proves that dry mouth was fully
        // removed before the next meal.
        for (Item dried : List.of(ModItems.DRIED_MEAT.get(), ModItems.DRIED_FISH.get(), ModItems.NUTS.get())) {
            eat(player, dried);
            // Dry mouth lowers this attribute from 0.1 to 0.08, a fifth less.
            assertEquals(0.08, player.getAttributeValue(Attributes.f_22279_), 1e-9);
            eat(player, Game.item("minecraft:bread"));
            assertTrue(player.m_21023_(ModEffects.DRY_MOUTH.get()), "food does not quench");
            // After the honey bottle, the attribute is back to exactly 0.1, so no part of the
            // slowdown remains.
            eat(player, Game.item("minecraft:honey_bottle"));
            assertFalse(player.m_21023_(ModEffects.DRY_MOUTH.get()));
            assertEquals(0.1, player.getAttributeValue(Attributes.f_22279_), 1e-9);
        }
    }
}
