// Stand-in for the host (Minecraft): who runs a command, what it may do, who it can name, where feedback goes.
package net.minecraft.commands;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Entity entity;
    private final List<ServerPlayer> players;
    private final Consumer<Component> feedback;

    public CommandSourceStack(int permissionLevel, Entity entity, List<ServerPlayer> players, Consumer<Component> feedback) {
        this.permissionLevel = permissionLevel;
        this.entity = entity;
        this.players = players;
        this.feedback = feedback;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public Entity m_81373_() { return entity; }

    public List<ServerPlayer> getPlayers() { return players; }

    /**
     * Ignores broadcastToOps, while the game can also pass the message on to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { feedback.accept(message.get()); }

    public void m_81352_(Component message) { feedback.accept(message); }
}
