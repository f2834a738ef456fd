// Stand-in for the game.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();
    public boolean spectator;

    public Player(Level level) { super(new EntityType(MobCategory.MISC, 0.6F, 1.8F), level); }
    public boolean m_5833_() { return spectator; }
    /**
     * Action-bar and chat messages land in one list, and this class is concrete, unlike the
     * game's.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
}
