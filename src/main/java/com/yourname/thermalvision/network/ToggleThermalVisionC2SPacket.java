/*
 * A client request to toggle thermal vision that carries no data: encode writes nothing and decode
 * returns a new empty packet. The handler runs the decision as queued work through enqueueWork. It
 * replies with the resulting state whenever a sender is present.
 */
package com.yourname.thermalvision.network;

import com.yourname.thermalvision.common.ServerThermalVisionStates;
import com.yourname.thermalvision.common.ThermalVisionAccess;
import com.yourname.thermalvision.common.ThermalVisionConfig;
import com.yourname.thermalvision.common.ThermalVisionState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class ToggleThermalVisionC2SPacket {
    public static void encode(final ToggleThermalVisionC2SPacket packet, final FriendlyByteBuf buffer) {
    }

    public static ToggleThermalVisionC2SPacket decode(final FriendlyByteBuf buffer) {
        return new ToggleThermalVisionC2SPacket();
    }

    public static void handle(final ToggleThermalVisionC2SPacket packet, final Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            final ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            final ThermalVisionState currentState = ServerThermalVisionStates.get(player);
            final ThermalVisionState state;
            // Access is checked only when turning on, so an active player can still switch off
            // through toggle even without goggles.
            if (!currentState.active() && !ThermalVisionAccess.canUseThermalVision(player)) {
                // A denied request stores an inactive state with the denied cooldown and shows the
                // unavailable message.
                state = ServerThermalVisionStates.forceDisable(player, ThermalVisionConfig.DENIED_COOLDOWN_TICKS);
                player.m_5661_(Component.m_237115_("message.thermal_vision.goggles_unavailable"), true);
            } else {
                state = ServerThermalVisionStates.toggle(player);
            }
            ModNetworking.sendToPlayer(player, new SetThermalVisionS2CPacket(state));
        });
        // The packet is marked handled right away, outside the queued work.
        context.setPacketHandled(true);
    }
}
