// Stand-in for the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;

/**
 * Unlike the game's client, this one has a serverPlayer field that links straight to the
 * server-side player.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final Window window = new Window(427, 240);
    public SoundManager soundManager = new SoundManager();
    /** The integrated server's player behind this client's connection. */
    public ServerPlayer serverPlayer;

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }
    public SoundManager m_91106_() { return soundManager; }
}
