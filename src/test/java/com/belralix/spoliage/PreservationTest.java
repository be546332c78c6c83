/*
 * Checks the two right-click preservation tools, vacuum seal and salt. use puts one stack in slot
 * 0 and one in slot 40, then posts a main-hand right-click and expects it cancelled exactly when a
 * tool acted. Tool and food sit in the two hands.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import com.belralix.spoliage.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class PreservationTest {

    /** A player holding the main-hand stack and the offhand stack right-clicks with them. */
    private static ServerPlayer use(ItemStack main, ItemStack off, boolean expectCancel) {
        ServerPlayer player = Game.player(Game.level());
        player.m_150109_().m_6836_(0, main);
        player.m_150109_().m_6836_(40, off);
        // Forge's post returns true when the event was cancelled.
        assertEquals(expectCancel, Game.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)));
        return player;
    }

    @Test
    void vacuumSealTreatsOneItemAndUsesOneSeal() {
        ItemStack seals = new ItemStack(ModItems.VACUUM_SEAL.get(), 2);
        ItemStack beef = Game.withTimer(Game.stack("minecraft:beef", 3), 100);
        ServerPlayer player = use(seals, beef, true);
        assertEquals(1, seals.m_41613_());
        assertEquals(2, beef.m_41613_());
        assertEquals(100, Game.spoliage(beef), "the rest of the stack is untouched");
        // One of the 3 beef is split into slot 1, free here, sealed with 728000 as both timer and
        // max; the other 2 stay in the offhand.
        ItemStack sealed = player.m_150109_().m_8020_(1);
        assertEquals(1, sealed.m_41613_());
        assertTrue(sealed.m_41783_().m_128471_("VacuumSealed"));
        assertEquals(728000, Game.spoliage(sealed));
        assertEquals(728000, sealed.m_41783_().m_128451_("MaxSpoliage"));
    }

    @Test
    void saltDoublesTheConfiguredTimeAndTheLastItemIsSwappedInPlace() {
        ItemStack bread = Game.withTimer(Game.stack("minecraft:bread", 1), 5);
        ItemStack salt = new ItemStack(ModItems.SALT.get(), 1);
        ServerPlayer player = use(bread, salt, true);
        ItemStack salted = player.m_21205_();
        assertTrue(salted.m_41783_().m_128471_("Salted"));
        // Salting ignores the 5 left on the bread: 2 × 120000, the crafted bread time in
        // NewFoodTimersTest, gives 240000.
        assertEquals(240000, Game.spoliage(salted));
        assertTrue(salt.m_41619_());

        ItemStack last = Game.stack("minecraft:cod", 1);
        ServerPlayer other = use(new ItemStack(ModItems.SALT.get(), 4), last, true);
        // A single cod is salted where it stands: it stays in the offhand with 48000, and slot 1
        // stays empty, unlike the seal case.
        assertEquals(48000, Game.spoliage(other.m_21206_()));
        assertTrue(other.m_150109_().m_8020_(1).m_41619_());
    }

    @Test
    void refusedFoodsAndToolsInTheWrongPlaceChangeNothing() {
        Item seal = ModItems.VACUUM_SEAL.get();
        Item salt = ModItems.SALT.get();
        // Each food must come back uncancelled, with the tool still at 1, the food at 2 and no tag
        // on the food.
        Object[][] refused = {
                {seal, "spoliage:raw_human_flesh"}, {seal, "spoliage:veins"}, {seal, "minecraft:mushroom_stew"},
                {salt, "spoliage:cooked_human_flesh"}, {salt, "minecraft:carrot"}, {salt, "minecraft:mushroom_stew"},
                {seal, "minecraft:chorus_fruit"}, {seal, "spoliage:rotten_food"}};
        for (Object[] pair : refused) {
            ItemStack tool = new ItemStack((Item) pair[0], 1);
            ItemStack food = Game.stack((String) pair[1], 2);
            use(tool, food, false);
            assertEquals(1, tool.m_41613_(), (String) pair[1]);
            assertEquals(2, food.m_41613_(), (String) pair[1]);
            assertNull(food.m_41783_(), (String) pair[1]);
        }
        ItemStack tool = new ItemStack(seal, 1);
        ItemStack food = Game.stack("minecraft:apple", 1);
        ServerPlayer player = Game.player(Game.level());
        player.m_150109_().m_6836_(0, tool);
        player.m_150109_().m_6836_(1, food);
        // With the food in slot 1 instead of slot 40, the seal does nothing and the same stack
        // object stays in slot 1.
        assertFalse(Game.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)), "food must be in the other hand");
        assertSame(food, player.m_150109_().m_8020_(1));
    }
}
