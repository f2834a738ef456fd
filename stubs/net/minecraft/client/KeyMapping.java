// Stand-in for the game.
package net.minecraft.client;

public class KeyMapping {
    public final String name;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) { this.name = name; }
    /** What pressing the bound key does. */
    public void click() { clickCount++; }
    public boolean m_90859_() {
        if (clickCount == 0) { return false; }
        clickCount--;
        return true;
    }
}
