// Stand-in for the game's render library.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    public enum SourceFactor { SRC_ALPHA }
    public enum DestFactor { ONE, ONE_MINUS_SRC_ALPHA }
}
