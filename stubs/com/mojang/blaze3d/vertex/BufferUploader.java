// Stand-in for the game's render library: keeps each draw with its texture.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public final class BufferUploader {
    public static final List<Draw> DRAWS = new ArrayList<>();

    private BufferUploader() { }
    /**
     * Records the draw and its current texture instead of sending it to the GPU as the game does.
     */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        if (RenderSystem.shader == null) { throw new IllegalStateException("No shader set"); }
        DRAWS.add(new Draw(RenderSystem.texture, buffer.vertices()));
    }

    public record Draw(ResourceLocation texture, List<float[]> vertices) {
        public int quads() { return vertices.size() / 4; }
    }
}
