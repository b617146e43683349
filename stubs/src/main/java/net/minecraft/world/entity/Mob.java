// Stand-in for Minecraft's Mob: goals, persistence, no-AI flag and Forge's mob hooks.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private Entity leashHolder;
    public int f_21364_;
    private boolean noAi;
    private boolean persistenceRequired;
    private boolean freeWill = true;
    private LivingEntity target;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.isClientSide()) {
            m_8099_();
        }
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return createMobAttributes();
    }

    protected void registerGoals() {
    }

    protected void m_8099_() {
        registerGoals();
    }

    /**
     * The flag is a plain field in this stub; Minecraft keeps it in the entity's synched data and
     * saves it as NoAI.
     */
    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    public void m_21557_(boolean noAi) {
        setNoAi(noAi);
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public void m_21530_() {
        setPersistenceRequired();
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return removeWhenFarAway(distanceToClosestPlayer);
    }

    public void setMaxUpStep(float step) {
        this.f_19793_ = step;
    }

    public void m_274367_(float step) {
        setMaxUpStep(step);
    }

    /** Drops the mob's goals and target, so it no longer acts of its own. */
    public void removeFreeWill() {
        f_21345_.removeAllGoals();
        f_21346_.removeAllGoals();
        target = null;
        freeWill = false;
    }

    public void m_147272_() {
        removeFreeWill();
    }

    /**
     * Returns the stored reward as it is; Minecraft adds a random bonus for each equipped item
     * when the reward is above zero.
     */
    @Override
    public int getExperienceReward() {
        return f_21364_;
    }

    public Entity m_21524_() {
        return leashHolder;
    }
}
