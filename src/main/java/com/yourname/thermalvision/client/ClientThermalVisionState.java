/*
 * Holds the client's copy of the thermal vision timer: whether the effect is on, the ticks it has
 * left and the cooldown ticks. set applies a new snapshot and plays the toggle sound on an
 * off-to-on change, and it starts or stops the looping sound to match. tick counts both timers
 * down by one per call and turns the effect off when its time reaches zero.
 */
package com.yourname.thermalvision.client;

public final class ClientThermalVisionState {
    private static boolean active;
    private static int remainingTicks;
    private static int cooldownTicks;

    private ClientThermalVisionState() {
    }

    public static boolean isActive() {
        return active;
    }

    public static int remainingTicks() {
        return remainingTicks;
    }

    public static int cooldownTicks() {
        return cooldownTicks;
    }

    public static void set(boolean nextActive, int nextRemainingTicks, int nextCooldownTicks) {
        boolean wasActive = active;
        // Active is forced false when no time is given, so set(true, 0, x) never turns the effect
        // on or starts its sounds; negative counts are stored as 0.
        active = nextActive && nextRemainingTicks > 0;
        remainingTicks = Math.max(nextRemainingTicks, 0);
        cooldownTicks = Math.max(nextCooldownTicks, 0);

        if (!wasActive && active) {
            ThermalVisionClientSounds.playToggleOn();
        }

        if (active) {
            ThermalVisionClientSounds.ensureLoopPlaying();
        } else if (wasActive) {
            ThermalVisionClientSounds.stopLoop();
        }
    }

    public static void tick() {
        if (active && remainingTicks > 0) {
            remainingTicks--;
            ThermalVisionClientSounds.ensureLoopPlaying();
        }
        if (cooldownTicks > 0) {
            cooldownTicks--;
        }
        if (active && remainingTicks == 0) {
            active = false;
            ThermalVisionClientSounds.stopLoop();
        }
        if (!active) {
            ThermalVisionClientSounds.stopLoop();
        }
    }
}
