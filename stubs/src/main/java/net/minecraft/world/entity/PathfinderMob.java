// Stand-in for Minecraft's PathfinderMob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Adds nothing to Mob here, unlike Minecraft's class.
 */
public class PathfinderMob extends Mob {
    public PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
