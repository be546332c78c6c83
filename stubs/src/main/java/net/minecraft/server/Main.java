// Stand-in for the host (Minecraft): a dedicated server with a console; each argument logs in a player.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.ModLoader;

public class Main {
    public static void main(String[] args) throws IOException {
        ModLoader.load(Dist.DEDICATED_SERVER);
        Level overworld = new Level(Level.OVERWORLD, false);
        List<ServerPlayer> players = new ArrayList<>();
        for (String name : args) {
            players.add(new ServerPlayer(overworld, name));
            System.out.println(name + " joined the game");
        }
        CommandSourceStack console = new CommandSourceStack(4, null, players, message -> System.out.println(message.getString()));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Reads commands from standard input until it ends, skipping blank lines, and nothing
        // ticks the world between commands.
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) continue;
            try {
                ModLoader.COMMANDS.execute(line.trim(), console);
            } catch (CommandSyntaxException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }
}
