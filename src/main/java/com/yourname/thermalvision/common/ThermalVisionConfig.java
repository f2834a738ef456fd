/*
 * Holds compile-time constants for range, usage time, cooldowns, entity filtering, layered scale
 * and alpha values, and sound volume and pitch. The private constructor keeps the class from being
 * instantiated.
 */
package com.yourname.thermalvision.common;

public final class ThermalVisionConfig {
    public static final int CHUNKS_IN_RANGE = 6;
    public static final int BLOCKS_PER_CHUNK = 16;
    /**
     * 6 chunks times 16 blocks gives 96 blocks.
     */
    public static final int DEFAULT_RANGE_BLOCKS = CHUNKS_IN_RANGE * BLOCKS_PER_CHUNK;
    /**
     * 60 times 20 is 1200 ticks, which is one minute at Minecraft's 20 ticks per second.
     */
    public static final int TOTAL_USE_TICKS = 60 * 20;
    /**
     * With both cooldowns at 0, the default state never blocks canToggleOn and a denied toggle
     * imposes no wait.
     */
    public static final int COOLDOWN_TICKS = 0;
    public static final int DENIED_COOLDOWN_TICKS = 0;
    public static final boolean IGNORE_INVISIBLE_ENTITIES = true;
    public static final boolean IGNORE_SPECTATORS = true;
    /**
     * Width and height multipliers come in pairs for each named layer. Every alpha constant in
     * this class lies between 0.46 and 0.98.
     */
    public static final float OUTER_AURA_WIDTH_SCALE = 5.4F;
    public static final float OUTER_AURA_HEIGHT_SCALE = 2.45F;
    public static final float BODY_GLOW_WIDTH_SCALE = 3.05F;
    public static final float BODY_GLOW_HEIGHT_SCALE = 1.55F;
    public static final float HOTSPOT_WIDTH_SCALE = 1.75F;
    public static final float HOTSPOT_HEIGHT_SCALE = 0.82F;
    public static final float HEAD_GLOW_WIDTH_SCALE = 1.35F;
    public static final float HEAD_GLOW_HEIGHT_SCALE = 0.62F;
    public static final float GROUND_GLOW_SCALE = 4.0F;
    public static final float OUTER_AURA_ALPHA = 0.72F;
    public static final float BODY_GLOW_ALPHA = 0.86F;
    public static final float HOTSPOT_ALPHA = 0.95F;
    public static final float HEAD_GLOW_ALPHA = 0.82F;
    public static final float GROUND_GLOW_ALPHA = 0.46F;
    public static final float BODY_OUTLINE_WIDTH_SCALE = 2.25F;
    public static final float BODY_OUTLINE_HEIGHT_SCALE = 1.22F;
    public static final float HEAD_OUTLINE_WIDTH_SCALE = 1.35F;
    public static final float HEAD_OUTLINE_HEIGHT_SCALE = 0.46F;
    public static final float BODY_OUTLINE_ALPHA = 0.98F;
    public static final float HEAD_OUTLINE_ALPHA = 0.95F;
    public static final float TOGGLE_ON_SOUND_VOLUME = 0.85F;
    public static final float TOGGLE_ON_SOUND_PITCH = 1.0F;
    public static final float LOOP_SOUND_VOLUME = 0.34F;
    public static final float LOOP_SOUND_PITCH = 1.0F;
    /**
     * ServerThermalVisionStates reads these break sound settings when goggles deplete or are
     * destroyed.
     */
    public static final float BREAK_SOUND_VOLUME = 0.95F;
    public static final float BREAK_SOUND_PITCH = 1.0F;

    private ThermalVisionConfig() {
    }
}
