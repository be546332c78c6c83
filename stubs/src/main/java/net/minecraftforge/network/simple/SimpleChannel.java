// Stand-in for the host (Forge): a channel with no socket; send() encodes, decodes and hands the copy to the client side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(id, encoder, decoder, handler));
    }

    /**
     * Uses no network and ignores the target: the decoded copy is handled at once as client-bound,
     * whereas Forge sends it over the target player's connection.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message on " + name + ": " + message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registered.encoder().accept(message, buf);
        M received = registered.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT);
        registered.handler().accept(received, () -> context);
    }
}
