/*
 * Maps a living entity to one of the five fixed styles by testing in a set order: player, hostile,
 * villager, passive, and OTHER when nothing matches.
 */
package com.yourname.thermalvision.client;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public final class ThermalTargetClassifier {
    private ThermalTargetClassifier() {
    }

    public static ThermalTargetStyle classify(LivingEntity entity) {
        if (entity instanceof Player) {
            return ThermalTargetStyle.PLAYER;
        }
        // Tested before the villager and passive checks, so an entity that also matches a later
        // check is still drawn as HOSTILE. The second test also catches entities whose mob
        // category is MONSTER without the Monster type.
        if (entity instanceof Monster || entity.m_6095_().m_20674_() == MobCategory.MONSTER) {
            return ThermalTargetStyle.HOSTILE;
        }
        if (entity instanceof AbstractVillager) {
            return ThermalTargetStyle.VILLAGER;
        }
        if (entity instanceof Animal || entity.m_6095_().m_20674_() == MobCategory.CREATURE) {
            return ThermalTargetStyle.PASSIVE;
        }
        return ThermalTargetStyle.OTHER;
    }
}
