// Stand-in for Forge.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    HOTBAR, CHAT_PANEL;

    private final NamedGuiOverlay type = new NamedGuiOverlay();

    /**
     * The overlay carries no id.
     */
    public NamedGuiOverlay type() { return type; }
}
