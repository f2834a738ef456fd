/*
 * Opens the mod's single Forge SimpleChannel and wraps its two sends, so callers pass a packet
 * object and the channel encodes it with the codec registered for that class. register must run
 * before the first send, because an unregistered class has no message id; the mod constructor
 * calls it while loading.
 */
package com.yourname.thermalvision.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each side accepts the other only when it reports exactly "1", so changing a packet's layout
     * without raising this version lets mismatched sides connect.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("thermal_vision", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private ModNetworking() {
    }

    /**
     * Message ids follow the registration order, so both sides must register the same packets in the
     * same order.
     */
    public static void register() {
        int id = 0;
        // The toggle gets id 0 and the state reply gets id 1.
        CHANNEL.registerMessage(id++, ToggleThermalVisionC2SPacket.class, ToggleThermalVisionC2SPacket::encode,
                ToggleThermalVisionC2SPacket::decode, ToggleThermalVisionC2SPacket::handle);
        CHANNEL.registerMessage(id++, SetThermalVisionS2CPacket.class, SetThermalVisionS2CPacket::encode,
                SetThermalVisionS2CPacket::decode, SetThermalVisionS2CPacket::handle);
    }

    public static void sendToServer(final Object message) {
        CHANNEL.sendToServer(message);
    }

    public static void sendToPlayer(final ServerPlayer player, final Object message) {
        // The supplier names one target, so no other client receives the message.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
