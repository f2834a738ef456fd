/*
 * Registers the mod's items through a DeferredRegister under the thermal_vision namespace.
 * register must be given the mod event bus, so that entries exist before THERMAL_GOGGLES.get() is
 * called.
 */
package com.yourname.thermalvision.registry;

import com.yourname.thermalvision.item.ThermalImagerAccessoryItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "thermal_vision");

    /**
     * The goggles are a ThermalImagerAccessoryItem worn in the helmet slot, built from the goggle
     * armor material with uncommon rarity.
     */
    public static final RegistryObject<Item> THERMAL_GOGGLES =
            ITEMS.register("thermal_goggles", () -> new ThermalImagerAccessoryItem(
                    ModArmorMaterials.THERMAL_GOGGLES,
                    ArmorItem.Type.HELMET,
                    new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)
            ));

    private ModItems() {
    }

    public static void register(final IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
