/*
 * Runs the spoliage commands through the command dispatcher with a chosen permission level. The op
 * player is the source, and a second player is the named target. Feedback is collected and turned
 * into plain text for comparison. Side effects are checked in persistent data and
 * ClientCannibalData. Refusals of any kind surface as CommandSyntaxException.
 */
package com.belralix.spoliage;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.belralix.spoliage.init.ModItems;
import com.belralix.spoliage.network.ClientCannibalData;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.ModLoader;

class CommandsTest {
    private final Level level = Game.level();
    private final ServerPlayer op = Game.player(level);
    private final ServerPlayer target = Game.player(level);
    private final List<Component> feedback = new ArrayList<>();

    /**
     * feedback is cleared first so each call returns only its own messages; the source can resolve
     * the op and the target by name.
     */
    private List<String> run(int permission, String command) throws CommandSyntaxException {
        feedback.clear();
        ModLoader.COMMANDS.execute(command, new CommandSourceStack(permission, op, List.of(op, target), feedback::add));
        return Game.texts(feedback);
    }

    private String name() {
        return target.m_7755_().getString();
    }

    @Test
    void opsSetToleranceReadItAndCure() throws CommandSyntaxException {
        // A leading slash is accepted. Setting a tolerance above zero also marks the target as a
        // cannibal in the client copy.
        assertEquals(List.of("Set tolerance for " + name() + " to 55"), run(2, "/spoliage setTolerance " + name() + " 55"));
        assertEquals(55, ClientCannibalData.getTolerance(target.m_20148_()));
        assertTrue(ClientCannibalData.isCannibal(target.m_20148_()));
        assertEquals(List.of(name() + " - Cannibal: true, Tolerance: 55"), run(2, "spoliage info " + name()));
        assertEquals(List.of("Cured " + name() + " from cannibalism"), run(2, "spoliage cure " + name()));
        assertFalse(ClientCannibalData.isCannibal(target.m_20148_()));
        // Cure also brings tolerance back to 0, as info shows afterwards.
        assertEquals(List.of(name() + " - Cannibal: false, Tolerance: 0"), run(2, "spoliage info " + name()));
    }

    @Test
    void resetSetToleranceZeroAndInfoOnOneself() throws CommandSyntaxException {
        run(2, "spoliage setTolerance " + name() + " 80");
        // reset removes the tolerance key entirely instead of writing zero.
        assertEquals(List.of("Cannibalism status reset for " + name()), run(2, "spoliage resetCannibalism " + name()));
        assertFalse(target.getPersistentData().m_128441_("CannibalTolerance"));
        // Unlike reset, setting 0 writes CannibalActive as false rather than removing the key.
        run(2, "spoliage setTolerance " + name() + " 0");
        assertFalse(target.getPersistentData().m_128471_("CannibalActive"));
        assertTrue(target.getPersistentData().m_128441_("CannibalActive"));
        // Without a name, info reports on the source player and reads the raw tolerance key even
        // when the flag is absent.
        op.getPersistentData().m_128405_("CannibalTolerance", 12);
        assertEquals(List.of("Cannibal: false, Tolerance: 12"), run(2, "spoliage info"));
    }

    @Test
    void spoilTurnsTheMainHandStackRotten() throws CommandSyntaxException {
        // The beef goes into the slot that the inventory's f_35977_ names, which m_21205_ then
        // returns as the spoiled stack.
        op.m_150109_().m_6836_(op.m_150109_().f_35977_, Game.stack("minecraft:cooked_beef", 6));
        // The feedback names the item by its translation key.
        assertEquals(List.of("Spoiled item.minecraft.cooked_beef"), run(2, "spoliage spoil"));
        ItemStack rotten = op.m_21205_();
        assertEquals(ModItems.ROTTEN_FOOD.get(), rotten.m_41720_());
        assertEquals(6, rotten.m_41613_());
        assertEquals("rancid", rotten.m_41783_().m_128461_("RottenType"));
        // Once the stack is rotten food, a second spoil finds nothing spoilable.
        assertEquals(List.of("No spoilable item in main hand"), run(2, "spoliage spoil"));
    }

    @Test
    void nonOpsOutOfRangeValuesAndUnknownPlayersAreRefused() {
        // A permission of 1 is too low, 101 is above the tolerance range, and an unknown name is
        // refused with the dispatcher's message.
        assertThrows(CommandSyntaxException.class, () -> run(1, "spoliage info"));
        assertThrows(CommandSyntaxException.class, () -> run(2, "spoliage setTolerance " + name() + " 101"));
        CommandSyntaxException unknown = assertThrows(CommandSyntaxException.class, () -> run(2, "spoliage cure Nobody"));
        assertEquals("No player was found", unknown.getMessage());
        // The refused setTolerance left no key behind.
        assertFalse(target.getPersistentData().m_128441_("CannibalTolerance"));
    }
}
