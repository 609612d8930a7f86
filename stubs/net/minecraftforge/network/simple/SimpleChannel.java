// Stand-in for Forge's SimpleChannel: a message sent to the server is encoded, decoded and handled for the player whose client sent it.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    /**
     * The index is ignored, while Forge uses it as the message's id.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        this.messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /**
     * Delivered at once in-process with no network, while Forge sends it and handles it on the
     * server later.
     */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        ((Message<M>) this.messages.get(message.getClass())).deliver(message, Minecraft.m_91087_().m_91403_().server.f_9743_);
    }

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        void deliver(M message, ServerPlayer sender) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            this.encoder.accept(message, buf);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            this.handler.accept(this.decoder.apply(buf), () -> context);
        }
    }
}
