// Stand-in for the game.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    ResourceLocation m_7904_();
    boolean m_7775_();
    /**
     * Returns an empty source that yields no numbers.
     */
    static RandomSource m_235150_() { return new RandomSource() { }; }

    enum Attenuation { NONE }
}
