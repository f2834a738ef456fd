/*
 * Declares three sound events in a deferred register under the thermal_vision namespace. Each
 * RegistryObject resolves only after the register has been given the mod bus and registration has
 * run, so calling get() before that fails.
 */
package com.yourname.thermalvision.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Each name here must also be an event in assets/thermal_vision/sounds.json.
 */
public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "thermal_vision");

    public static final RegistryObject<SoundEvent> THERMAL_VISION_ON = register("thermal_vision_on");
    public static final RegistryObject<SoundEvent> THERMAL_VISION_LOOP = register("thermal_vision_loop");
    public static final RegistryObject<SoundEvent> THERMAL_GOGGLES_BREAK = register("thermal_goggles_break");

    private ModSounds() {
    }

    private static RegistryObject<SoundEvent> register(final String name) {
        // The supplier runs at registration time. It builds an event whose location matches its
        // registry name, for example thermal_vision:thermal_vision_loop.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("thermal_vision", name)));
    }

    /**
     * Must be given the mod event bus for the deferred sounds to register.
     */
    public static void register(final IEventBus modBus) {
        // Without this call none of the three fields ever resolves.
        SOUND_EVENTS.register(modBus);
    }
}
