// Stand-in for the game.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(boolean air, boolean fluid, boolean canOcclude, VoxelShape shape) {
    public static final BlockState AIR = new BlockState(true, false, false, new VoxelShape(null));

    public boolean m_60795_() { return air; }
    public FluidState m_60819_() { return new FluidState(fluid); }
    public boolean m_60815_() { return canOcclude; }
    /**
     * Ignores level and position, though the game's shape may depend on them.
     */
    public VoxelShape m_60768_(Level level, BlockPos pos) { return shape; }
}
