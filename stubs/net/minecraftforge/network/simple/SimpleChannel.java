// Stand-in for Forge: encodes, decodes and handles each message; the server's sender is the client's player.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent.Context;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<Context>> handler) {
        // The index is ignored and messages are keyed by class, so registering a class again
        // replaces its codec.
        codecs.put(type, new Codec<>(encoder, decoder, handler));
    }
    public <M> void sendToServer(M message) { deliver(message, Minecraft.m_91087_().serverPlayer); }
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Messages for any other target are dropped.
        if (target.target() == Minecraft.m_91087_().serverPlayer) { deliver(message, null); }
    }
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) { throw new IllegalStateException("Unregistered message " + message.getClass()); }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder.accept(message, buffer);
        Context context = new Context(sender);
        codec.handler.accept(codec.decoder.apply(buffer), () -> context);
    }

    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<Context>> handler) { }
}
