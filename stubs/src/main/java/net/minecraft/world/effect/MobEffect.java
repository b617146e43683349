// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

public class MobEffect {
    private final int color;

    public MobEffect(int color) {
        this.color = color;
    }
}
