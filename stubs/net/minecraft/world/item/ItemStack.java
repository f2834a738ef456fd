// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/**
 * Has no count, so only a null item makes it empty.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) { this.item = item; }
    public boolean m_41619_() { return item == null; }
    public boolean m_150930_(Item other) { return item != null && item == other; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() {
        if (tag == null) { tag = new CompoundTag(); }
        return tag;
    }
}
