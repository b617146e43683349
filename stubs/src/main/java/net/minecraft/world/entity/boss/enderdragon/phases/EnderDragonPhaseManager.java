// Stand-in for Minecraft's EnderDragonPhaseManager: the dragon's current phase.
package net.minecraft.world.entity.boss.enderdragon.phases;

public class EnderDragonPhaseManager {
    private EnderDragonPhase<?> current = EnderDragonPhase.HOLDING_PATTERN;

    public void setPhase(EnderDragonPhase<?> phase) {
        current = phase;
    }

    public EnderDragonPhase<?> getCurrentPhase() {
        return current;
    }
}
