/*
 * An immutable snapshot of whether vision is on, how many uses are left and the cooldown. The
 * constructor clamps negative counts to 0.
 */
package com.yourname.thermalvision.common;

public record ThermalVisionState(boolean active, int remainingTicks, int cooldownTicks) {
    public static final ThermalVisionState INACTIVE = new ThermalVisionState(false, 0, 0);

    public ThermalVisionState {
        remainingTicks = Math.max(remainingTicks, 0);
        cooldownTicks = Math.max(cooldownTicks, 0);
    }

    public boolean canToggleOn() {
        return !active && remainingTicks > 0 && cooldownTicks <= 0;
    }

    public ThermalVisionState withActive(boolean nextActive) {
        // A request to turn on is refused when no ticks remain, and the cooldown always resets to
        // 0.
        return new ThermalVisionState(nextActive && remainingTicks > 0, remainingTicks, 0);
    }
}
