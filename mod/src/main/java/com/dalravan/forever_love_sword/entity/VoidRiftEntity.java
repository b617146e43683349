/*
 * Drives a short-lived rift through four stages keyed to its own counter lifeTicks. m_8119_
 * advances the counter, spins ROTATION and hands off to the handler for the current STAGE. Each
 * handler recomputes RIFT_SIZE and shakeIntensity from lifeTicks and moves STAGE on at the stage's
 * last tick. Stage, size, rotation and the success flag sit in synced entity data, which the
 * getters read back. At tick 80 a stabilizing rift calls dropReward once, and the collapse handler
 * removes the rift at tick 140. spawnParticles draws the ring only when f_46443_ is set, while
 * sounds, reward and bursts need it clear.
 */
package com.dalravan.forever_love_sword.entity;

import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModItems;

import java.util.Random;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class VoidRiftEntity extends Entity {

    /**
     * Four synced entries; m_8097_ gives each its starting value with m_135372_, and every getter
     * below reads them back through m_135370_.
     */
    private static final EntityDataAccessor<Integer> STAGE =
            SynchedEntityData.m_135353_(VoidRiftEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> RIFT_SIZE =
            SynchedEntityData.m_135353_(VoidRiftEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROTATION =
            SynchedEntityData.m_135353_(VoidRiftEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> IS_SUCCESS =
            SynchedEntityData.m_135353_(VoidRiftEntity.class, EntityDataSerializers.f_135035_);

    // 时间阶段
    public static final int STAGE_FORMING = 0;      // 形成阶段 (0-20ticks)
    public static final int STAGE_EXPANDING = 1;    // 膨胀阶段 (20-60ticks)
    public static final int STAGE_STABILIZING = 2;  // 稳定阶段 (60-100ticks)
    public static final int STAGE_COLLAPSING = 3;   // 坍塌阶段 (100-140ticks)

    /**
     * Counts calls to m_8119_ from zero; size, shake and every stage change are derived from it,
     * and it is saved as LifeTicks.
     */
    private int lifeTicks = 0;
    private UUID ownerId;
    /**
     * Set after the first dropReward so the reward runs at most once per rift; persisted as
     * HasDroppedReward.
     */
    private boolean hasDroppedReward = false;
    /**
     * Shared source for sound pitch, reward count and particle positions.
     */
    private final Random random = new Random();

    // 用于渲染的震动效果
    private float shakeIntensity = 0;

    public VoidRiftEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true; // 不参与物理碰撞
    }

    /**
     * Places the rift and overwrites the default false IS_SUCCESS; a success rift drops crystals
     * at tick 80 and shows extra particles while stabilizing.
     */
    public VoidRiftEntity(Level level, double x, double y, double z, boolean isSuccess) {
        this(ModEntities.VOID_RIFT_ENTITY.get(), level);
        this.m_6034_(x, y, z);
        this.f_19804_.m_135381_(IS_SUCCESS, isSuccess);
    }

    @Override
    public void m_8097_() {
        this.f_19804_.m_135372_(STAGE, STAGE_FORMING);
        this.f_19804_.m_135372_(RIFT_SIZE, 0f);
        this.f_19804_.m_135372_(ROTATION, 0f);
        this.f_19804_.m_135372_(IS_SUCCESS, false);
    }

    /**
     * Keeps only the player's UUID from m_20148_; m_7380_ writes it under Owner.
     */
    public void setOwner(Player player) {
        this.ownerId = player.m_20148_();
    }

    public int getStage() {
        return this.f_19804_.m_135370_(STAGE);
    }

    public float getRiftSize() {
        return this.f_19804_.m_135370_(RIFT_SIZE);
    }

    public float getRotation() {
        return this.f_19804_.m_135370_(ROTATION);
    }

    public boolean isSuccess() {
        return this.f_19804_.m_135370_(IS_SUCCESS);
    }

    /**
     * Plain field rather than synced data; each stage handler recomputes it from lifeTicks on
     * every call.
     */
    public float getShakeIntensity() {
        return this.shakeIntensity;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Incremented before the handlers run, so the first call sees lifeTicks 1, the value the
        // forming sound waits for.
        lifeTicks++;

        // 更新旋转
        float rotation = (this.getRotation() + 5f) % 360f;
        this.f_19804_.m_135381_(ROTATION, rotation);

        int stage = this.getStage();

        // STAGE moves on inside a handler at its last tick, so the next handler first runs one
        // tick later: forming covers ticks 1–20, expanding 21–60, stabilizing 61–100, collapsing
        // 101–140. A stage value outside 0–3 matches no case and leaves size and shake as they
        // were.
        switch (stage) {
            case STAGE_FORMING:
                handleFormingStage();
                break;
            case STAGE_EXPANDING:
                handleExpandingStage();
                break;
            case STAGE_STABILIZING:
                handleStabilizingStage();
                break;
            case STAGE_COLLAPSING:
                handleCollapsingStage();
                break;
        }

        // 生成裂隙中的粒子
        spawnParticles();

        // 检查是否该结束
        if (lifeTicks > 160) { // 8秒后完全消失
            // Caps the lifetime even if no stage handler has removed the rift; the collapse
            // handler normally does so at tick 140.
            this.m_146870_();
        }
    }

    private void handleFormingStage() {
        // 形成阶段：裂隙从无到有
        float progress = lifeTicks / 20f;
        // progress runs from 0.05 at tick 1 to 1.0 at tick 20, so size grows from 0.025 to 0.5 and
        // shake from 0.0075 to 0.15.
        float size = progress * 0.5f;
        this.f_19804_.m_135381_(RIFT_SIZE, size);
        this.shakeIntensity = progress * 0.15f;

        // 音效
        if (lifeTicks == 1 && !this.m_9236_().f_46443_) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12288_, SoundSource.AMBIENT, 1.5f, 0.6f);
        }

        // Reached at tick 20, the same call that set size to 0.5, which is where the expanding
        // formula starts.
        if (lifeTicks >= 20) {
            this.f_19804_.m_135381_(STAGE, STAGE_EXPANDING);
            // 扩张开始音效
            if (!this.m_9236_().f_46443_) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11913_, SoundSource.AMBIENT, 2.0f, 0.8f);
            }
        }
    }

    private void handleExpandingStage() {
        // 膨胀阶段：裂隙快速扩大
        float progress = (lifeTicks - 20) / 40f;
        // At tick 21 progress is 0.025, giving size 0.55; at tick 60 progress is 1.0, giving 2.5,
        // the size stabilizing wobbles around.
        float size = 0.5f + progress * 2.0f;
        this.f_19804_.m_135381_(RIFT_SIZE, size);
        // The sine term keeps shake between 0.1 and 0.3.
        this.shakeIntensity = 0.2f + (float)Math.sin(lifeTicks * 0.5) * 0.1f;

        // 定期音效
        if (lifeTicks % 10 == 0 && !this.m_9236_().f_46443_) {
            // Fires at ticks 30, 40, 50 and 60 only, since tick 20 is handled by the forming
            // stage; pitch is drawn between 0.5 and 1.0.
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11739_, SoundSource.AMBIENT, 1.0f,
                    0.5f + random.nextFloat() * 0.5f);
        }

        if (lifeTicks >= 60) {
            this.f_19804_.m_135381_(STAGE, STAGE_STABILIZING);
        }
    }

    private void handleStabilizingStage() {
        // 稳定阶段：裂隙保持最大尺寸
        float wobble = (float)Math.sin(lifeTicks * 0.3) * 0.2f;
        // Size swings between 2.3 and 2.7 around the 2.5 that expanding ends on.
        this.f_19804_.m_135381_(RIFT_SIZE, 2.5f + wobble);
        this.shakeIntensity = 0.1f;

        // 在中期生成宝物
        if (lifeTicks == 80 && !this.m_9236_().f_46443_ && !hasDroppedReward) {
            // Needs the exact tick 80, which lies inside this stage, and a clear f_46443_; the
            // flag blocks a second drop.
            dropReward();
            hasDroppedReward = true;
        }

        if (lifeTicks >= 100) {
            this.f_19804_.m_135381_(STAGE, STAGE_COLLAPSING);
        }
    }

    private void handleCollapsingStage() {
        // 坍塌阶段：裂隙快速收缩
        float progress = (lifeTicks - 100) / 40f;
        // Runs from tick 101 (progress 0.025, size about 2.44) down to tick 140 (progress 1.0,
        // size 0); Math.max keeps a negative size out of the synced entry.
        float size = 2.5f * (1f - progress);
        this.f_19804_.m_135381_(RIFT_SIZE, Math.max(0f, size));
        this.shakeIntensity = 0.05f * (1f - progress);

        // 消散粒子爆发
        if (lifeTicks >= 140) {
            // The burst needs a ServerLevel with f_46443_ clear: 100 particles at random angles
            // within radius 3 and within ±1 of the centre's height.
            if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
                for (int i = 0; i < 100; i++) {
                    double angle = random.nextDouble() * Math.PI * 2;
                    double radius = random.nextDouble() * 3.0;
                    serverLevel.m_8767_(ParticleTypes.f_123799_,
                            this.m_20185_() + Math.cos(angle) * radius,
                            this.m_20186_() + (random.nextDouble() - 0.5) * 2,
                            this.m_20189_() + Math.sin(angle) * radius,
                            1, 0, 0, 0, 0.05);
                }
            }
            // Removal does not depend on f_46443_, unlike the burst above.
            this.m_146870_();
        }
    }

    private void spawnParticles() {
        // Ring particles are only spawned when f_46443_ is set; the other effects run in the
        // handlers when it is clear.
        if (!this.m_9236_().f_46443_) return;

        int stage = this.getStage();
        float size = this.getRiftSize();
        float rotation = this.getRotation();

        // 根据阶段调整粒子数量
        int particleCount = switch (stage) {
            // Expanding draws the densest ring; the default case covers any stage value outside
            // 0–3.
            case STAGE_FORMING -> 5;
            case STAGE_EXPANDING -> 15;
            case STAGE_STABILIZING -> 10;
            case STAGE_COLLAPSING -> 8;
            default -> 5;
        };

        for (int i = 0; i < particleCount; i++) {
            // Points are spaced evenly and offset by rotation so the ring turns; with 15 points
            // each sits 24 degrees from the next.
            double angle = Math.toRadians(rotation + i * (360.0 / particleCount));
            // Ring radius follows the synced size, e.g. 2.0 at size 2.5.
            double radius = size * 0.8;

            double x = this.m_20185_() + Math.cos(angle) * radius;
            double z = this.m_20189_() + Math.sin(angle) * radius;
            // Height scatters within ±size/2 of the entity.
            double y = this.m_20186_() + (random.nextDouble() - 0.5) * size;

            // 向内漩涡
            this.m_9236_().m_7106_(ParticleTypes.f_123760_, x, y, z,
                    (random.nextDouble() - 0.5) * 0.1,
                    (random.nextDouble() - 0.5) * 0.1,
                    (random.nextDouble() - 0.5) * 0.1);

            // 随机闪光
            if (random.nextFloat() < 0.3f) {
                this.m_9236_().m_7106_(ParticleTypes.f_123765_, x, y, z, 0, 0.02, 0);
            }
        }

        // 中心强吸力效果
        if (stage == STAGE_EXPANDING || stage == STAGE_STABILIZING) {
            // Three particles per call in a box ±size wide and ±size/2 tall, each given minus its
            // offset as velocity (scaled 0.1 horizontally, 0.05 vertically) so it moves back
            // toward the centre.
            for (int i = 0; i < 3; i++) {
                double offsetX = (random.nextDouble() - 0.5) * size * 2;
                double offsetZ = (random.nextDouble() - 0.5) * size * 2;
                double offsetY = (random.nextDouble() - 0.5) * size;

                this.m_9236_().m_7106_(ParticleTypes.f_123789_,
                        this.m_20185_() + offsetX,
                        this.m_20186_() + offsetY,
                        this.m_20189_() + offsetZ,
                        -offsetX * 0.1, -offsetY * 0.05, -offsetZ * 0.1);
            }
        }

        // 成功裂隙的特殊粒子
        if (this.isSuccess() && stage == STAGE_STABILIZING) {
            // About one call in five adds a particle within ±size/2 of the centre.
            if (random.nextFloat() < 0.2f) {
                this.m_9236_().m_7106_(ParticleTypes.f_123810_,
                        this.m_20185_() + (random.nextDouble() - 0.5) * size,
                        this.m_20186_() + (random.nextDouble() - 0.5) * size,
                        this.m_20189_() + (random.nextDouble() - 0.5) * size,
                        0, 0.05, 0);
            }
        }
    }

    private void dropReward() {
        // Called only from the stabilizing stage at tick 80 with f_46443_ clear. A success rift
        // spawns a stack of 1 or 2 crystals (nextInt(2) gives 0 or 1), a sound and a burst; a
        // failed one only plays a sound.
        if (this.isSuccess()) {
            // 成功裂隙：掉落游星霁光幻灵晶
            ItemStack reward = new ItemStack(ModItems.STARSHINE_PHANTASM_CRYSTAL.get(),
                    1 + random.nextInt(2));

            // 在裂隙中心掉落
            ItemEntity itemEntity = new ItemEntity(this.m_9236_(),
                    this.m_20185_(), this.m_20186_(), this.m_20189_(), reward);
            itemEntity.m_20242_(true);
            itemEntity.m_20334_(0, 0.03, 0); // 轻微上浮
            itemEntity.m_32010_(20); // 延迟拾取

            // The item is added to the level before the sound and burst at the same centre.
            this.m_9236_().m_7967_(itemEntity);

            // 奖励音效
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.AMBIENT, 1.0f, 1.5f);

            // The burst needs a ServerLevel; each of 50 particles gets a random horizontal angle,
            // a speed up to 0.5 and an upward value up to 0.3.
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                for (int j = 0; j < 50; j++) {
                    double angle = random.nextDouble() * Math.PI * 2;
                    double speed = random.nextDouble() * 0.5;
                    serverLevel.m_8767_(ParticleTypes.f_123810_,
                            this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            1, Math.cos(angle) * speed, random.nextDouble() * 0.3,
                            Math.sin(angle) * speed, 0.1);
                }
            }
        } else {
            // 失败裂隙：只播放失败音效
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11983_, SoundSource.AMBIENT, 1.0f, 0.5f);
        }
    }

    public int getLifeTicks() { return this.lifeTicks; }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Stage is stored with lifeTicks, so a restored rift goes on in the stage it was saved in.
        this.lifeTicks = tag.m_128451_("LifeTicks");
        this.f_19804_.m_135381_(STAGE, tag.m_128451_("Stage"));
        // RIFT_SIZE is not read back; the next m_8119_ recomputes it from the restored lifeTicks
        // and stage.
        this.hasDroppedReward = tag.m_128471_("HasDroppedReward");
        // Owner is optional, matching m_7380_, which writes it only when ownerId is set.
        if (tag.m_128403_("Owner")) {
            this.ownerId = tag.m_128342_("Owner");
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Keys here must match those read in m_7378_.
        tag.m_128405_("LifeTicks", this.lifeTicks);
        tag.m_128405_("Stage", this.getStage());
        tag.m_128379_("HasDroppedReward", this.hasDroppedReward);
        if (this.ownerId != null) {
            tag.m_128362_("Owner", this.ownerId);
        }
    }
}
