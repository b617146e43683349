// Stand-in for Minecraft's LightningBolt: a short-lived visual entity (no fire or damage in the stand-in).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;
    /** The bolt's shape: its renderer draws the same zigzag for the same seed. */
    public long f_20859_ = f_19796_.m_188505_();

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
    }

    @Override
    public void tick() {
        super.tick();
        if (--life < 0) {
            m_146870_();
        }
    }
}
