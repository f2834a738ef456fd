package com.yourname.thermalvision.client;

import com.yourname.thermalvision.common.ThermalVisionConfig;
import com.yourname.thermalvision.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public final class ThermalVisionClientSounds {
    /**
     * The loop started last, or null once it is stopped.
     */
    private static SoundInstance loop;

    private ThermalVisionClientSounds() {
    }

    public static void playToggleOn() {
        Minecraft.m_91087_().m_91106_().m_120367_(sound(ModSounds.THERMAL_VISION_ON.get(),
                ThermalVisionConfig.TOGGLE_ON_SOUND_VOLUME, ThermalVisionConfig.TOGGLE_ON_SOUND_PITCH, false));
    }

    /**
     * Called every client tick while active, so it starts a loop only when none is playing.
     */
    public static void ensureLoopPlaying() {
        if (loop != null && Minecraft.m_91087_().m_91106_().m_120403_(loop)) {
            return;
        }
        loop = sound(ModSounds.THERMAL_VISION_LOOP.get(),
                ThermalVisionConfig.LOOP_SOUND_VOLUME, ThermalVisionConfig.LOOP_SOUND_PITCH, true);
        Minecraft.m_91087_().m_91106_().m_120367_(loop);
    }

    public static void stopLoop() {
        if (loop == null) {
            return;
        }
        Minecraft.m_91087_().m_91106_().m_120399_(loop);
        loop = null;
    }

    /**
     * Relative to the listener with no attenuation, so the sound stays with the player wearing the
     * goggles.
     */
    private static SoundInstance sound(SoundEvent event, float volume, float pitch, boolean looping) {
        return new SimpleSoundInstance(event.m_11660_(), SoundSource.PLAYERS, volume, pitch, SoundInstance.m_235150_(),
                looping, 0, SoundInstance.Attenuation.NONE, 0.0D, 0.0D, 0.0D, true);
    }
}
