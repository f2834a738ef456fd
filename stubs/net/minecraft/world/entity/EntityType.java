// Stand-in for the game.
package net.minecraft.world.entity;

public record EntityType(MobCategory m_20674_, float width, float height) {
}
