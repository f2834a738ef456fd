package com.yourname.thermalvision.common;

import com.yourname.thermalvision.item.ThermalImagerAccessoryItem;
import com.yourname.thermalvision.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ThermalVisionAccess {
    private ThermalVisionAccess() {
    }

    /**
     * The head-slot stack when it is the thermal goggles, else the empty stack.
     */
    public static ItemStack getThermalHelmet(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        return helmet.m_150930_(ModItems.THERMAL_GOGGLES.get()) ? helmet : ItemStack.f_41583_;
    }

    /**
     * 0 without goggles.
     */
    public static int getRemainingUseTicks(Player player) {
        ItemStack goggles = getThermalHelmet(player);
        return goggles.m_41619_() ? 0 : ThermalImagerAccessoryItem.getRemainingUseTicks(goggles);
    }

    /**
     * Asks the stored state with the ticks of the goggles worn now, not the stored ticks, so a player
     * who ran one pair dry can turn a fresh pair on.
     */
    public static boolean canUseThermalVision(ServerPlayer player) {
        ThermalVisionState state = ServerThermalVisionStates.get(player);
        return new ThermalVisionState(state.active(), getRemainingUseTicks(player), state.cooldownTicks()).canToggleOn();
    }
}
