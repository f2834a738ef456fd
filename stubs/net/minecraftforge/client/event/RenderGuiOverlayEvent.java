// Stand-in for Forge.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/**
 * Only the Post phase exists, with no window or partial tick.
 */
public class RenderGuiOverlayEvent extends Event {
    private final NamedGuiOverlay overlay;
    private final GuiGraphics graphics;

    protected RenderGuiOverlayEvent(NamedGuiOverlay overlay, GuiGraphics graphics) { this.overlay = overlay; this.graphics = graphics; }
    public NamedGuiOverlay getOverlay() { return overlay; }
    public GuiGraphics getGuiGraphics() { return graphics; }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(NamedGuiOverlay overlay, GuiGraphics graphics) { super(overlay, graphics); }
    }
}
