// Stand-in for the game's render library: keeps the render state; textures must be on the classpath.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager.DestFactor;
import com.mojang.blaze3d.platform.GlStateManager.SourceFactor;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    public static Supplier<ShaderInstance> shader;
    public static ResourceLocation texture;
    public static float[] shaderColor;
    public static boolean blend, depthTest = true, depthMask = true, cull = true;
    public static SourceFactor sourceFactor;
    public static DestFactor destFactor;

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }
    /**
     * The unit argument is ignored here.
     */
    public static void setShaderTexture(int unit, ResourceLocation id) {
        if (RenderSystem.class.getResource("/assets/" + id.namespace() + "/" + id.path()) == null) {
            // The game's RenderSystem does not throw for a missing texture, but this stub fails
            // the draw.
            throw new IllegalStateException("Missing texture " + id);
        }
        texture = id;
    }
    public static void setShaderColor(float r, float g, float b, float a) { shaderColor = new float[] {r, g, b, a}; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void blendFunc(SourceFactor source, DestFactor dest) { sourceFactor = source; destFactor = dest; }
    public static void defaultBlendFunc() { blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA); }
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void depthMask(boolean write) { depthMask = write; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
}
