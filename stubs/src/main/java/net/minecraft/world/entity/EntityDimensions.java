// Stand-in for Minecraft's EntityDimensions.
package net.minecraft.world.entity;

/**
 * Unlike the game's class, this offers no scale or makeBoundingBox methods, only the two factories
 * and their forwarding aliases.
 */
public class EntityDimensions {
    public final float f_20377_;
    public final float f_20378_;
    public final boolean f_20379_;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = width;
        this.f_20378_ = height;
        this.f_20379_ = fixed;
    }

    public static EntityDimensions scalable(float width, float height) {
        return new EntityDimensions(width, height, false);
    }

    public static EntityDimensions m_20395_(float width, float height) {
        return scalable(width, height);
    }

    public static EntityDimensions fixed(float width, float height) {
        return new EntityDimensions(width, height, true);
    }

    public static EntityDimensions m_20398_(float width, float height) {
        return fixed(width, height);
    }
}
