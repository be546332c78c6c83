// Stand-in for the host (Minecraft): the outcome of using a block or item.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS;

    public static InteractionResult m_19078_(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
