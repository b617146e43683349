// Stand-in for Minecraft's EnderDragonPhase: the dragon's phases by name.
package net.minecraft.world.entity.boss.enderdragon.phases;

/**
 * Only two of Minecraft's eleven phases, with no id or class.
 */
public final class EnderDragonPhase<T> {
    public static final EnderDragonPhase<Object> HOLDING_PATTERN = new EnderDragonPhase<>("HoldingPattern");
    public static final EnderDragonPhase<Object> DYING = new EnderDragonPhase<>("Dying");
    private final String name;

    private EnderDragonPhase(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
