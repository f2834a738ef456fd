package com.yourname.thermalvision.item;

import com.yourname.thermalvision.common.ThermalVisionConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The thermal goggles, worn in the helmet slot. Their use ticks are kept in the stack's tag, so each
 * pair drains on its own.
 */
public final class ThermalImagerAccessoryItem extends ArmorItem {
    private static final String USE_TICKS_KEY = "ThermalUseTicks";

    public ThermalImagerAccessoryItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    /**
     * A stack with no use ticks stored yet is a fresh pair and holds TOTAL_USE_TICKS.
     */
    public static int getRemainingUseTicks(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(USE_TICKS_KEY)) {
            return ThermalVisionConfig.TOTAL_USE_TICKS;
        }
        return tag.m_128451_(USE_TICKS_KEY);
    }

    /**
     * Spends one use tick and returns what is left, never below 0.
     */
    public static int consumeThermalUseTick(ItemStack stack) {
        int remainingTicks = Math.max(0, getRemainingUseTicks(stack) - 1);
        stack.m_41784_().m_128405_(USE_TICKS_KEY, remainingTicks);
        return remainingTicks;
    }
}
