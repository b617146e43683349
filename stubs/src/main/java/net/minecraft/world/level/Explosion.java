// Stand-in for Minecraft's Explosion: where and how strong; the level keeps those that happened.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public record Explosion(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
}
