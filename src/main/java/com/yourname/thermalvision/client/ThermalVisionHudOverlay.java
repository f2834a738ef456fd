/*
 * Draws the visor screen effect on top of the HUD while thermal vision is active. Each frame it
 * fills the screen with a darkening layer and a tint layer, adds one-pixel scanlines every four
 * pixels, shades the edges with a stepped vignette and writes a status bar across the top.
 * Everything is drawn as rectangle fills and text on the event's GuiGraphics, with the countdown
 * read from ClientThermalVisionState.
 */
package com.yourname.thermalvision.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

public final class ThermalVisionHudOverlay {
    private static final int VISOR_TINT_ARGB = 0x46301000;
    private static final int VISOR_DARKEN_ARGB = 0x30000000;
    private static final int SCANLINE_ARGB = 0x16FF8A00;
    private static final int TEXT_ARGB = 0xFFFFC46B;
    private static final int VIGNETTE_STEPS = 28;
    private static final int VIGNETTE_MAX_ALPHA = 255;

    private ThermalVisionHudOverlay() {
    }

    public static void render(RenderGuiOverlayEvent.Post event) {
        if (!ClientThermalVisionState.isActive()) {
            return;
        }
        // Draws only after the hotbar overlay, so the visor is drawn once per frame on top of the
        // hotbar and not again for every other overlay event.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        GuiGraphics graphics = event.getGuiGraphics();
        int width = minecraft.m_91268_().m_85445_();
        int height = minecraft.m_91268_().m_85446_();
        graphics.m_280509_(0, 0, width, height, VISOR_DARKEN_ARGB);
        graphics.m_280509_(0, 0, width, height, VISOR_TINT_ARGB);
        for (int y = 0; y < height; y += 4) {
            graphics.m_280509_(0, y, width, y + 1, SCANLINE_ARGB);
        }

        drawVignette(graphics, width, height);
        drawStatusText(minecraft, graphics, width);
    }

    private static void drawVignette(GuiGraphics graphics, int width, int height) {
        // The vignette depth is half the smaller screen side, but at least 36 pixels. Each of the
        // 28 steps is a ring about maxInset/28 wide. Alpha falls off as the cube of fade: step 0
        // gives 255, and step 14 gives fade 0.5 and round(255 * 0.125) = 32. The edge is opaque
        // and the centre stays clear.
        int maxInset = Math.max(36, Math.min(width, height) / 2);
        for (int index = 0; index < VIGNETTE_STEPS; index++) {
            float fade = 1.0f - index / (float) VIGNETTE_STEPS;
            int alpha = Math.min(VIGNETTE_MAX_ALPHA, Math.round(VIGNETTE_MAX_ALPHA * fade * fade * fade));
            int color = alpha << 24;
            int outer = index * maxInset / VIGNETTE_STEPS;
            int inner = (index + 1) * maxInset / VIGNETTE_STEPS;

            // Four strips make each ring: top, bottom, left and right. The side strips only span
            // from inner to height - inner, so the corners are filled by the top and bottom strips
            // alone and never twice.
            graphics.m_280509_(outer, outer, width - outer, inner, color);
            graphics.m_280509_(outer, height - inner, width - outer, height - outer, color);
            graphics.m_280509_(outer, inner, inner, height - inner, color);
            graphics.m_280509_(width - inner, inner, width - outer, height - inner, color);
        }
    }

    private static void drawStatusText(Minecraft minecraft, GuiGraphics graphics, int width) {
        // Rounds the remaining ticks up to whole seconds by dividing by 20: 21 ticks shows 2s, 20
        // shows 1s and 0 shows 0s.
        int seconds = Math.max(0, (ClientThermalVisionState.remainingTicks() + 19) / 20);
        graphics.m_280509_(0, 0, width, 18, 0x66000000);
        graphics.m_280614_(minecraft.f_91062_, Component.m_237113_("THERMAL"), 8, 6, TEXT_ARGB, false);
        graphics.m_280614_(minecraft.f_91062_, Component.m_237113_("USE " + seconds + "s"), 72, 6, TEXT_ARGB, false);
        graphics.m_280614_(minecraft.f_91062_, Component.m_237113_("6 chunks"), 138, 6, TEXT_ARGB, false);
    }
}
