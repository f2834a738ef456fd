// Stand-in for the game.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR_TEX_LIGHTMAP = new ShaderInstance();

    /**
     * Returns one fixed, empty shader rather than a loaded program.
     */
    public static ShaderInstance m_172835_() { return POSITION_COLOR_TEX_LIGHTMAP; }
}
