// Stand-in for the game.
package net.minecraft.world.level.block;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    public static boolean m_49916_(VoxelShape shape) {
        AABB box = shape.box();
        // Oversized boxes also count as full here.
        return box != null && box.f_82288_ <= 0 && box.f_82289_ <= 0 && box.f_82290_ <= 0
                && box.f_82291_ >= 1 && box.f_82292_ >= 1 && box.f_82293_ >= 1;
    }
}
