// Stand-in for the game: plays only sound events that sounds.json names; loops play until stopped.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>(), playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        ResourceLocation id = sound.m_7904_();
        try (InputStream in = SoundManager.class.getResourceAsStream("/assets/" + id.namespace() + "/sounds.json")) {
            if (in == null || !Pattern.compile("\"" + Pattern.quote(id.path()) + "\"\\s*:").matcher(new String(in.readAllBytes())).find()) {
                // The game logs and skips an unknown event instead of throwing.
                throw new IllegalStateException("Unknown sound event " + id);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        played.add(sound);
        if (sound.m_7775_()) { playing.add(sound); }
    }
    public void m_120399_(SoundInstance sound) { playing.remove(sound); }
    /**
     * Non-looping sounds never count as active here.
     */
    public boolean m_120403_(SoundInstance sound) { return playing.contains(sound); }
}
