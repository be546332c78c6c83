// Stand-in for the host (Minecraft): a player argument, kept as a name and found among the source's players.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    @Override
    public String parse(String token) { return token; }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        for (ServerPlayer player : context.getSource().getPlayers()) {
            if (player.m_7755_().getString().equals(playerName)) return player;
        }
        throw new CommandSyntaxException("No player was found");
    }
}
