// Stand-in for the game.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final Level level;
    private double x, y, z;
    public double f_19790_, f_19791_, f_19792_;
    public int f_19797_;
    public boolean invisible, removed;

    public Entity(EntityType type, Level level) { this.type = type; this.level = level; }
    public UUID m_20148_() { return uuid; }
    public EntityType m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /** A tick: the position becomes the previous one and the age grows. */
    public void m_8119_() { f_19790_ = x; f_19791_ = y; f_19792_ = z; f_19797_++; }
    public AABB m_20191_() {
        double half = type.width() / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }
    public boolean m_20145_() { return invisible; }
    public boolean m_213877_() { return removed; }
    public double m_20280_(Entity o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
    /**
     * Every entity here uses 0.85 of its height, but the game overrides this for some kinds, such
     * as a standing player at 1.62.
     */
    public float m_20192_() { return type.height() * 0.85F; }
}
