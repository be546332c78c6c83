/*
 * Carries one player's cannibal flag and tolerance to the client. encode writes the UUID, the
 * boolean and the int in that order, and decode reads them back in the same order. handle queues
 * the work for the main thread and stores the values in ClientCannibalData only when the receiving
 * side is the client.
 */
package com.belralix.spoliage.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CannibalSyncPacket {
    private final UUID playerUUID;
    private final boolean isCannibal;
    private final int tolerance;

    public CannibalSyncPacket(UUID playerUUID, boolean isCannibal, int tolerance) {
        this.playerUUID = playerUUID;
        this.isCannibal = isCannibal;
        this.tolerance = tolerance;
    }

    /**
     * The buffer has no field markers, so this order must match decode exactly or every later read
     * shifts.
     */
    public static void encode(CannibalSyncPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerUUID);
        buf.writeBoolean(msg.isCannibal);
        buf.writeInt(msg.tolerance);
    }

    public static CannibalSyncPacket decode(FriendlyByteBuf buf) {
        return new CannibalSyncPacket(
                buf.m_130259_(),
                buf.readBoolean(),
                buf.readInt()
        );
    }

    public static void handle(CannibalSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                ClientCannibalData.setCannibal(
                        msg.playerUUID,
                        msg.isCannibal,
                        msg.tolerance
                );
            }
        });
        // Set outside the queued task, so it runs at once rather than when the main thread gets to
        // the work.
        ctx.get().setPacketHandled(true);
    }
}
