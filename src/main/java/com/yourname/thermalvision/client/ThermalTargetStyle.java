/*
 * Colour preset for one kind of thermal target: red, green, blue and alpha are floats from 0 to 1,
 * and hudColor holds the same hue as one packed ARGB int. The world renderer tints its glow quads
 * with red, green and blue, but takes alpha values from its config.
 */
package com.yourname.thermalvision.client;

public record ThermalTargetStyle(
        float red,
        float green,
        float blue,
        float alpha,
        int hudColor) {
    public static final ThermalTargetStyle HOSTILE = new ThermalTargetStyle(
            1.0f,
            0.12f,
            0.02f,
            1.0f,
            0xFFFF2B18);

    public static final ThermalTargetStyle PASSIVE = new ThermalTargetStyle(
            1.0f,
            0.72f,
            0.08f,
            0.95f,
            0xFFFFB814);

    public static final ThermalTargetStyle PLAYER = new ThermalTargetStyle(
            1.0f,
            0.92f,
            0.76f,
            1.0f,
            0xFFFFEAC2);

    public static final ThermalTargetStyle VILLAGER = new ThermalTargetStyle(0.08f, 0.9f, 1.0f, 0.95f, 0xFF1CE6FF);

    public static final ThermalTargetStyle OTHER = new ThermalTargetStyle(
            0.35f,
            1.0f,
            0.48f,
            0.92f,
            0xFF59FF7A);
}
