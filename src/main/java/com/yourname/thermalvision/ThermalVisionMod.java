package com.yourname.thermalvision;

import com.yourname.thermalvision.network.ModNetworking;
import com.yourname.thermalvision.registry.ModItems;
import com.yourname.thermalvision.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Built by the loader. The event listeners are registered by their @Mod.EventBusSubscriber marks,
 * not here.
 */
@Mod("thermal_vision")
public final class ThermalVisionMod {
    public ThermalVisionMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modBus);
        ModSounds.register(modBus);
        ModNetworking.register();
    }
}
