// Stand-in for the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<int[]> fills = new ArrayList<>();
    public final List<String> strings = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new int[] {x1, y1, x2, y2, color}); }
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        strings.add(text.getString());
        // The returned width is a flat 6 per character, not the font's measured width.
        return x + text.getString().length() * 6;
    }
}
