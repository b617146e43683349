// Stand-in for Minecraft's ExperienceOrb.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    /** The experience value, under its SRG name as the mod reads it. */
    public int f_20770_;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityType.EXPERIENCE_ORB, level);
        m_6034_(x, y, z);
        this.f_20770_ = value;
    }

    /** Drops the amount as one orb at the position. */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) {
            level.m_7967_(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount));
        }
    }

    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        award(level, pos, amount);
    }

    @Override
    public void playerTouch(Player player) {
        if (!level().isClientSide()) {
            player.m_6756_(f_20770_);
            m_146870_();
        }
    }
}
