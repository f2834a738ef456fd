// Stand-in for Forge.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PlayerDestroyItemEvent extends PlayerEvent {
    private final ItemStack original;

    /**
     * Lacks Forge's hand argument and getHand.
     */
    public PlayerDestroyItemEvent(Player player, ItemStack original) { super(player); this.original = original; }
    public ItemStack getOriginal() { return original; }
}
