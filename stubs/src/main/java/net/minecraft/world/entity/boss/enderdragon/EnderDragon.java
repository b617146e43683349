// Stand-in for Minecraft's EnderDragon.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhaseManager;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Has no body parts or phase logic here; Minecraft's dragon builds eight parts.
 */
public class EnderDragon extends Mob {
    private final EnderDragonPhaseManager phaseManager = new EnderDragonPhaseManager();

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
    }

    public EnderDragonPhaseManager getPhaseManager() {
        return phaseManager;
    }

    @Override
    public boolean isMultipartEntity() {
        return true;
    }
}
