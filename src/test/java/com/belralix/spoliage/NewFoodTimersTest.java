/*
 * Checks that food gets a spoilage timer where it enters play: crafting, smelting, pickup and mob
 * drops, each reached by posting its Forge event by hand. Smelting also takes a burn roll from the
 * player's random source, so the tests fix its seed to pick the outcome.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.belralix.spoliage.config.SpoliageConfig;
import com.belralix.spoliage.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

class NewFoodTimersTest {

    @Test
    void craftedFoodGetsATimerAndAVacuumSealInTheGridSealsIt() {
        ServerPlayer player = Game.player(Game.level());
        Inventory grid = new Inventory();
        grid.m_6836_(4, Game.stack("minecraft:bread", 1));
        ItemStack plain = Game.stack("minecraft:bread", 1);
        Game.post(new PlayerEvent.ItemCraftedEvent(player, plain, grid));
        assertEquals(120000, Game.spoliage(plain));
        assertFalse(plain.m_41783_().m_128471_("VacuumSealed"));

        // The same grid, now also holding a vacuum seal in slot 7, makes the next crafted bread
        // sealed.
        grid.m_6836_(7, new ItemStack(ModItems.VACUUM_SEAL.get()));
        ItemStack sealed = Game.stack("minecraft:bread", 1);
        Game.post(new PlayerEvent.ItemCraftedEvent(player, sealed, grid));
        assertTrue(sealed.m_41783_().m_128471_("VacuumSealed"));
    }

    @Test
    void smeltedFoodTakesTheCookedMultiplierAndOneInFiveBurns() {
        // The finally undoes this, so the 0.5 multiplier cannot leak into other tests.
        SpoliageConfig.CONFIG.cookedFoodMultiplier.set(0.5);
        try {
            ServerPlayer player = Game.player(Game.level());
            player.m_217043_().setSeed(1);
            ItemStack cooked = Game.stack("minecraft:cooked_beef", 2);
            Game.post(new PlayerEvent.ItemSmeltedEvent(player, cooked));
            // With seed 1 the roll does not burn: the stack gets 36000 under the 0.5 multiplier
            // and the inventory stays empty.
            assertEquals(36000, Game.spoliage(cooked));
            assertTrue(player.m_150109_().m_7983_(), "first roll 0.73: not burned");

            ServerPlayer unlucky = Game.player(Game.level());
            unlucky.m_217043_().setSeed(177147);
            unlucky.m_150109_().m_6836_(3, Game.stack("minecraft:cooked_beef", 5));
            Game.post(new PlayerEvent.ItemSmeltedEvent(unlucky, Game.stack("minecraft:cooked_beef", 2)));
            // Seed 177147 burns: 2 are taken from the 5 cooked_beef in slot 3, leaving 3, and 2
            // BURNED_FOOD go into slot 0, which was empty.
            assertEquals(3, unlucky.m_150109_().m_8020_(3).m_41613_());
            ItemStack burned = unlucky.m_150109_().m_8020_(0);
            assertEquals(ModItems.BURNED_FOOD.get(), burned.m_41720_());
            assertEquals(2, burned.m_41613_());

            ItemStack taken = Game.stack("minecraft:cooked_beef", 2);
            // When the smelted stack is the one given to setCarried, the same burning roll,
            // repeated by reseeding, empties that stack and leaves slot 3 at 3.
            unlucky.f_36096_.setCarried(taken);
            unlucky.m_217043_().setSeed(177147);
            Game.post(new PlayerEvent.ItemSmeltedEvent(unlucky, taken));
            assertTrue(taken.m_41619_());
            assertEquals(3, unlucky.m_150109_().m_8020_(3).m_41613_());
        } finally {
            SpoliageConfig.CONFIG.cookedFoodMultiplier.set(null);
        }
    }

    @Test
    void pickedUpAndDroppedFoodGetTimers() {
        ServerPlayer player = Game.player(Game.level());
        ItemStack salmon = Game.stack("minecraft:salmon", 4);
        Game.post(new EntityItemPickupEvent(player, new ItemEntity(player.m_9236_(), 0, 0, 0, salmon)));
        assertEquals(24000, Game.spoliage(salmon));

        ItemStack tagged = Game.withTimer(Game.stack("minecraft:beef", 1), 77);
        ItemStack pork = Game.stack("minecraft:porkchop", 1);
        List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(player.m_9236_(), 0, 0, 0, pork),
                new ItemEntity(player.m_9236_(), 0, 0, 0, tagged)));
        Game.post(new LivingDropsEvent(new Wolf(player.m_9236_()), new DamageSource("fall", null), drops));
        assertEquals(48000, Game.spoliage(pork));
        assertEquals(77, Game.spoliage(tagged), "an existing timer is kept");
        // In the Wolf's drops, the untimed porkchop gets 48000 and the beef keeps its 77; the list
        // still holds both entities, so none were added or removed.
        assertEquals(2, drops.size());
    }
}
