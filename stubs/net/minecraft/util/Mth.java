// Stand-in for the game.
package net.minecraft.util;

public final class Mth {
    private Mth() { }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
    /**
     * Uses the exact Math.sin, where the game reads a lookup table.
     */
    public static float m_14031_(float value) { return (float) Math.sin(value); }
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
