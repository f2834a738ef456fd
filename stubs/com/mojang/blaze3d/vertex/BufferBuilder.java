// Stand-in for the game's render library: keeps vertices as {x, y, z, red, green, blue, alpha, u, v}.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private List<float[]> vertices;
    private float[] vertex;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices = new ArrayList<>(); }
    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
        vertex = new float[] {p.x, p.y, p.z, 0, 0, 0, 0, 0, 0};
        return this;
    }
    public BufferBuilder m_85950_(float r, float g, float b, float a) { vertex[3] = r; vertex[4] = g; vertex[5] = b; vertex[6] = a; return this; }
    public BufferBuilder m_7421_(float u, float v) { vertex[7] = u; vertex[8] = v; return this; }
    /**
     * The lightmap is dropped here, while the game's BufferBuilder writes it into the vertex.
     */
    public BufferBuilder m_85969_(int lightmap) { return this; }
    public void m_5752_() { vertices.add(vertex); }
    public RenderedBuffer m_231175_() { return new RenderedBuffer(vertices); }

    public record RenderedBuffer(List<float[]> vertices) { }
}
