/*
 * Carries one player's thermal vision state from the server to that player's client, where the
 * handler overwrites the client's copy. The three fields travel as a boolean and two ints, in an
 * order that encode and decode must share.
 */
package com.yourname.thermalvision.network;

import com.yourname.thermalvision.client.ClientThermalVisionState;
import com.yourname.thermalvision.common.ThermalVisionState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * The server's state for one player, sent to that player's client.
 */
public record SetThermalVisionS2CPacket(boolean active, int remainingTicks, int cooldownTicks) {
    public SetThermalVisionS2CPacket(final ThermalVisionState state) {
        this(state.active(), state.remainingTicks(), state.cooldownTicks());
    }

    /**
     * The order must match decode: active, then remaining ticks, then cooldown ticks. That is 1 +
     * 4 + 4 = 9 bytes per packet.
     */
    public static void encode(final SetThermalVisionS2CPacket packet, final FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.active());
        buffer.writeInt(packet.remainingTicks());
        buffer.writeInt(packet.cooldownTicks());
    }

    public static SetThermalVisionS2CPacket decode(final FriendlyByteBuf buffer) {
        return new SetThermalVisionS2CPacket(buffer.readBoolean(), buffer.readInt(), buffer.readInt());
    }

    public static void handle(final SetThermalVisionS2CPacket packet, final Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        // Runs on the client, which replaces its whole copy of the state.
        context.enqueueWork(() -> ClientThermalVisionState.set(packet.active(), packet.remainingTicks(), packet.cooldownTicks()));
        // The packet is marked handled at once, while the state change waits in the main-thread
        // queue.
        context.setPacketHandled(true);
    }
}
