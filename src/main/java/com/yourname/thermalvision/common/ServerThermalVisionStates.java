/*
 * Keeps each server player's thermal vision state in a concurrent map keyed by UUID and drives it
 * from Forge events. Toggle requests and forced disables write through set. The per-tick handler
 * spends one goggle use per active tick and ends vision when uses run out or the helmet stack is
 * gone. Breaking the goggles zeroes the state, and logout drops the entry. Each change that ends
 * vision is pushed to the client with SetThermalVisionS2CPacket.
 */
package com.yourname.thermalvision.common;

import com.yourname.thermalvision.item.ThermalImagerAccessoryItem;
import com.yourname.thermalvision.network.ModNetworking;
import com.yourname.thermalvision.network.SetThermalVisionS2CPacket;
import com.yourname.thermalvision.registry.ModItems;
import com.yourname.thermalvision.registry.ModSounds;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thermal_vision", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ServerThermalVisionStates {
    /**
     * A missing entry means no stored state. Only set adds entries and only logout removes them,
     * because get builds its default without storing it.
     */
    private static final Map<UUID, ThermalVisionState> STATES = new ConcurrentHashMap<>();

    private ServerThermalVisionStates() {
    }

    /**
     * The fallback is built on every call, even when an entry exists, so getRemainingUseTicks
     * always runs. The fallback is inactive and carries the configured cooldown.
     */
    public static ThermalVisionState get(ServerPlayer player) {
        return STATES.getOrDefault(
                player.m_20148_(),
                new ThermalVisionState(false, ThermalVisionAccess.getRemainingUseTicks(player), ThermalVisionConfig.COOLDOWN_TICKS)
        );
    }

    /**
     * Turns vision off when it is active. Otherwise it turns vision on only if the goggles report
     * uses left: an inactive player with 0 remaining stays off through forceDisable, while one
     * with 300 becomes active with 300. Both outcomes clear the cooldown.
     */
    public static ThermalVisionState toggle(ServerPlayer player) {
        ThermalVisionState state = get(player);
        int remainingTicks = ThermalVisionAccess.getRemainingUseTicks(player);

        if (state.active()) {
            return set(player, new ThermalVisionState(false, remainingTicks, 0));
        }

        if (remainingTicks <= 0) {
            return forceDisable(player, 0);
        }

        return set(player, new ThermalVisionState(true, remainingTicks, 0));
    }

    /**
     * Stores an inactive state with freshly read remaining ticks and the given cooldown. A
     * negative cooldown is clamped to 0 by the record.
     */
    public static ThermalVisionState forceDisable(ServerPlayer player, int cooldownTicks) {
        return set(player, new ThermalVisionState(false, ThermalVisionAccess.getRemainingUseTicks(player), cooldownTicks));
    }

    private static ThermalVisionState set(ServerPlayer player, ThermalVisionState state) {
        STATES.put(player.m_20148_(), state);
        return state;
    }

    @SubscribeEvent
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        // Acts only in the END phase, so the work happens once per player tick rather than twice,
        // and it also returns early when the level's f_46443_ flag is set.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }

        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        ThermalVisionState state = get(player);
        if (state == ThermalVisionState.INACTIVE || !state.active()) {
            return;
        }

        ItemStack goggles = ThermalVisionAccess.getThermalHelmet(player);
        // If the helmet stack fails the m_41619_ check, vision is forced off with no cooldown and
        // the client is told at once.
        if (goggles.m_41619_()) {
            ThermalVisionState disabled = forceDisable(player, 0);
            ModNetworking.sendToPlayer(player, new SetThermalVisionS2CPacket(disabled));
            return;
        }

        // The returned count decides the next state, so reaching 0 both ends vision and stores 0
        // remaining.
        int remainingTicks = ThermalImagerAccessoryItem.consumeThermalUseTick(goggles);
        ThermalVisionState nextState = new ThermalVisionState(remainingTicks > 0, remainingTicks, 0);
        set(player, nextState);

        if (!nextState.active()) {
            playGogglesBreakSound(player);
            player.m_5661_(Component.m_237115_("message.thermal_vision.goggles_depleted"), true);
            ModNetworking.sendToPlayer(player, new SetThermalVisionS2CPacket(nextState));
            return;
        }

        // Ongoing active state is synced only when f_19797_ is a multiple of 20 rather than on
        // every tick. The depletion and removal paths above sync immediately.
        if (player.f_19797_ % 20 == 0) {
            ModNetworking.sendToPlayer(player, new SetThermalVisionS2CPacket(nextState));
        }
    }

    @SubscribeEvent
    public static void onPlayerDestroyItem(final PlayerDestroyItemEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Only the goggles item matters here; other destroyed items leave vision unchanged.
        if (!event.getOriginal().m_150930_(ModItems.THERMAL_GOGGLES.get())) {
            return;
        }

        playGogglesBreakSound(player);
        // Zeroes everything without consulting the helmet, since the broken stack no longer holds
        // uses.
        ThermalVisionState disabled = set(player, new ThermalVisionState(false, 0, 0));
        ModNetworking.sendToPlayer(player, new SetThermalVisionS2CPacket(disabled));
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(final PlayerEvent.PlayerLoggedOutEvent event) {
        // With the entry dropped, a returning player starts from get's default.
        STATES.remove(event.getEntity().m_20148_());
    }

    private static void playGogglesBreakSound(ServerPlayer player) {
        // Plays at the player's x and z, with y raised by 0.75 times m_20192_, in the PLAYERS
        // category at the configured break volume and pitch.
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_() + (player.m_20192_() * 0.75D),
                player.m_20189_(),
                ModSounds.THERMAL_GOGGLES_BREAK.get(),
                SoundSource.PLAYERS,
                ThermalVisionConfig.BREAK_SOUND_VOLUME,
                ThermalVisionConfig.BREAK_SOUND_PITCH
        );
    }
}
