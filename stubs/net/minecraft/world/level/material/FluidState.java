// Stand-in for the game.
package net.minecraft.world.level.material;

public record FluidState(boolean fluid) {
    public boolean m_76178_() { return !fluid; }
}
