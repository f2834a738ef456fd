// Stand-in for the game's render library.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat f_85820_ = new VertexFormat();
}
