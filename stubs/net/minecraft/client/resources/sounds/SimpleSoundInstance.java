// Stand-in for the game.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    public final ResourceLocation location;
    private final boolean looping;

    /**
     * Keeps only the location and the looping flag and drops every other argument.
     */
    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, RandomSource random,
            boolean looping, int delay, Attenuation attenuation, double x, double y, double z, boolean relative) {
        this.location = location; this.looping = looping;
    }
    public ResourceLocation m_7904_() { return location; }
    public boolean m_7775_() { return looping; }
}
