/*
 * Registers the "spoliage" command tree on a Brigadier dispatcher, gated by the m_6761_(2) check.
 * cure and resetCannibalism clear the four cannibal keys from a player's persistent data.
 * setTolerance writes the tolerance and derives the active flag from it, and info reports both
 * values. spoil swaps a held food stack for a rotten item. Each branch that changes cannibal state
 * then sends a CannibalSyncPacket to that player only, so the client copy follows the server data.
 * The spoil branch relies on the two private helpers: isSpoilable filters the stack, and
 * getRottenVariant builds the replacement tagged with a RottenType chosen from the item's registry
 * id.
 */
package com.belralix.spoliage.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.belralix.spoliage.init.ModItems;
import com.belralix.spoliage.network.CannibalSyncPacket;
import com.belralix.spoliage.network.ModNetwork;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class SpoliageCommands {
    
    /**
     * Builds the whole tree in a single dispatcher.register call. Each executes lambda returns 1
     * as its Brigadier result on every path, including paths that send nothing or report a
     * failure.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("spoliage")
            .requires(source -> source.m_6761_(2)) // OP only
            .then(Commands.m_82127_("cure")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(context -> {
                        // The four keys cleared below are the full set of cannibal keys this file
                        // touches; setTolerance and info use only CannibalActive and
                        // CannibalTolerance.
                        ServerPlayer player = EntityArgument.m_91474_(context, "player");
                        
                        // Clear all cannibal data
                        player.getPersistentData().m_128473_("CannibalActive");
                        player.getPersistentData().m_128473_("CannibalTolerance");
                        player.getPersistentData().m_128473_("LastCannibalEat");
                        player.getPersistentData().m_128473_("CannibalInsanityCooldown");
                        
                        // Update client
                        ModNetwork.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> player),
                            new CannibalSyncPacket(player.m_20148_(), false, 0)
                        );
                        
                        // The feedback text is built through a supplier, so the player's name is
                        // read when the message is produced, after the data has been cleared and
                        // the packet sent.
                        context.getSource().m_288197_(
                            () -> Component.m_237113_("Cured " + player.m_7755_().getString() + " from cannibalism"),
                            true
                        );
                        return 1;
                    })))
            .then(Commands.m_82127_("resetCannibalism")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(context -> {
                        // Same body as cure apart from the feedback text: it clears the same four
                        // keys and sends the same false, 0 sync, so both subcommands leave a
                        // player in an identical state.
                        ServerPlayer player = EntityArgument.m_91474_(context, "player");
                        
                        // Clear all cannibal data
                        player.getPersistentData().m_128473_("CannibalActive");
                        player.getPersistentData().m_128473_("CannibalTolerance");
                        player.getPersistentData().m_128473_("LastCannibalEat");
                        player.getPersistentData().m_128473_("CannibalInsanityCooldown");
                        
                        // Update client
                        ModNetwork.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> player),
                            new CannibalSyncPacket(player.m_20148_(), false, 0)
                        );
                        
                        context.getSource().m_288197_(
                            () -> Component.m_237113_("Cannibalism status reset for " + player.m_7755_().getString()),
                            true
                        );
                        return 1;
                    })))
            .then(Commands.m_82127_("setTolerance")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("value", IntegerArgumentType.integer(0, 100))
                        .executes(context -> {
                            ServerPlayer player = EntityArgument.m_91474_(context, "player");
                            // Brigadier has already rejected anything outside
                            // IntegerArgumentType.integer(0, 100), so value here always lies
                            // between 0 and 100 inclusive.
                            int value = IntegerArgumentType.getInteger(context, "value");
                            
                            // Set tolerance
                            player.getPersistentData().m_128405_("CannibalTolerance", value);
                            
                            // Set cannibal status based on tolerance
                            if (value > 0) {
                                // The active flag is derived from the tolerance rather than given
                                // separately: a value of 40 stores 40 and true, while 0 stores 0
                                // and false.
                                player.getPersistentData().m_128379_("CannibalActive", true);
                            } else {
                                // Unlike cure, a value of 0 leaves both keys present with 0 and
                                // false instead of removing them, and LastCannibalEat and
                                // CannibalInsanityCooldown are not touched on either branch.
                                player.getPersistentData().m_128379_("CannibalActive", false);
                            }
                            
                            // Update client
                            ModNetwork.CHANNEL.send(
                                PacketDistributor.PLAYER.with(() -> player),
                                new CannibalSyncPacket(player.m_20148_(), value > 0, value)
                            );
                            
                            // The packet sent above uses the same value > 0 test as the stored
                            // flag, so the flag the client receives matches the one just written.
                            context.getSource().m_288197_(
                                () -> Component.m_237113_("Set tolerance for " + player.m_7755_().getString() + " to " + value),
                                true
                            );
                            return 1;
                        }))))
            .then(Commands.m_82127_("info")
                .executes(context -> {
                    // The bare info form reports on the executing entity itself; if that entity is
                    // not a ServerPlayer, nothing is sent and the command still returns 1.
                    Entity entity = context.getSource().m_81373_();
                    if (entity instanceof ServerPlayer player) {
                        int tolerance = player.getPersistentData().m_128451_("CannibalTolerance");
                        boolean isCannibal = player.getPersistentData().m_128471_("CannibalActive");
                        
                        context.getSource().m_288197_(
                            () -> Component.m_237113_("Cannibal: " + isCannibal + ", Tolerance: " + tolerance),
                            false
                        );
                    }
                    return 1;
                })
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(context -> {
                        // The player form reports on the named target instead and prefixes its
                        // name; like the self form, it passes false to the feedback call.
                        ServerPlayer player = EntityArgument.m_91474_(context, "player");
                        int tolerance = player.getPersistentData().m_128451_("CannibalTolerance");
                        boolean isCannibal = player.getPersistentData().m_128471_("CannibalActive");
                        
                        context.getSource().m_288197_(
                            () -> Component.m_237113_(player.m_7755_().getString() + " - Cannibal: " + isCannibal + ", Tolerance: " + tolerance),
                            false
                        );
                        return 1;
                    })))
            .then(Commands.m_82127_("spoil")
                .executes(context -> {
                    // Like the bare info form, spoil acts only on the executing entity and
                    // silently does nothing when that entity is not a ServerPlayer.
                    Entity entity = context.getSource().m_81373_();
                    if (entity instanceof ServerPlayer player) {
                        ItemStack main = player.m_21205_();
                        // The emptiness check runs first, so an empty stack never reaches
                        // isSpoilable or the registry lookup in getRottenVariant.
                        if (!main.m_41619_() && isSpoilable(main)) {
                            ItemStack rotten = getRottenVariant(main);
                            // The count is copied from the held stack, so a stack of 16 becomes 16
                            // rotten items in one slot.
                            rotten.m_41764_(main.m_41613_());
                            // The rotten stack is written into the slot at index f_35977_,
                            // replacing the original stack object rather than changing it in
                            // place.
                            player.m_150109_().m_6836_(player.m_150109_().f_35977_, rotten);
                            
                            // main still refers to the replaced stack, so the feedback names the
                            // original food, not the rotten item.
                            context.getSource().m_288197_(
                                () -> Component.m_237113_("Spoiled " + main.m_41786_().getString()),
                                true
                            );
                        } else {
                            // Failure feedback goes through a separate call with no broadcast
                            // flag, yet the command still returns 1 on this path.
                            context.getSource().m_81352_(
                                Component.m_237113_("No spoilable item in main hand")
                            );
                        }
                    }
                    return 1;
                })));
    }
    
    /**
     * Besides the m_41614_ check, this excludes the mod's own ROTTEN_FOOD item, so a stack that
     * has already been spoiled is refused instead of being re-tagged.
     */
    private static boolean isSpoilable(ItemStack stack) {
        return stack.m_41614_() && stack.m_41720_() != ModItems.ROTTEN_FOOD.get();
    }
    
    /**
     * Makes a ROTTEN_FOOD stack and labels it with one of four RottenType strings, chosen by
     * substring tests on the original's registry id. The tests run in a fixed order and the first
     * matching group wins.
     */
    private static ItemStack getRottenVariant(ItemStack original) {
        ItemStack rotten = new ItemStack(ModItems.ROTTEN_FOOD.get(), original.m_41613_());
        
        // Determine variant based on item type
        String variant = "generic";
        
        // Get item ID for categorization
        String itemId = ForgeRegistries.ITEMS.getKey(original.m_41720_()).toString();
        
        // Meat words are tested first, so an id containing both a meat word and "apple" becomes
        // rancid; for example, "minecraft:cooked_porkchop" contains "pork" and so becomes rancid.
        if (itemId.contains("beef") || itemId.contains("pork") || itemId.contains("chicken") || 
            itemId.contains("rabbit") || itemId.contains("mutton") || itemId.contains("meat")) {
            variant = "rancid";
        } else if (itemId.contains("bread") || original.m_41720_() == Items.f_42406_) {
            // Besides the "bread" substring, an identity comparison with Items.f_42406_ catches
            // that item whatever its id text.
            variant = "mold";
        } else if (itemId.contains("apple") || original.m_41720_() == Items.f_42619_
                || original.m_41720_() == Items.f_42620_) {
            // "minecraft:apple" and any other id containing "apple" land here unless an earlier
            // test matched, and Items.f_42619_ and Items.f_42620_ are matched by identity.
            variant = "fermented";
        } else {
            // Every stack not caught above falls back to larvae, so the initial "generic" value is
            // always overwritten and no stack leaves this method tagged generic.
            variant = "larvae";
        }
        
        // The fresh stack carries only its count and this RottenType string; no other data is
        // copied from the original.
        rotten.m_41784_().m_128359_("RottenType", variant);
        return rotten;
    }
}
