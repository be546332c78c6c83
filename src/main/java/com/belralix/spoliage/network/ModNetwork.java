/*
 * Creates the mod's single network channel, "spoliage:main", and registers its one packet type.
 * Client and server accept each other only when both report protocol "1". register must run before
 * any CannibalSyncPacket is sent.
 */
package com.belralix.spoliage.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("spoliage", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Indices come from the order of registration: CannibalSyncPacket gets 0, and any packet
        // added later would get 1. Both sides must therefore register in the same sequence.
        int id = 0;
        CHANNEL.registerMessage(
                id++,
                CannibalSyncPacket.class,
                CannibalSyncPacket::encode,
                CannibalSyncPacket::decode,
                CannibalSyncPacket::handle
        );
    }
}
