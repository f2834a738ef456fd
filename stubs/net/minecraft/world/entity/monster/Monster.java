// Stand-in for the game.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Monster extends LivingEntity {
    /**
     * Concrete here, but the game's class is abstract.
     */
    public Monster(EntityType type, Level level) { super(type, level); }
}
