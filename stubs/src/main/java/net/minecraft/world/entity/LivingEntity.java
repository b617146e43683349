// Stand-in for Minecraft's LivingEntity: health, hands, use, effects, death and the Forge hooks of hurt and tick.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Unlike the game's class, hurt takes the event's amount straight off health, with no armour,
 * absorption, invulnerability ticks or knockback. setHealth, hurt, kill and tick also post to
 * another event bus. die drops no loot or experience and always awards the killer a score of 1.
 * addEffect replaces any instance of the same effect and returns true without checks. Item use
 * counts down each tick but never finishes the item when the count reaches zero.
 */
public class LivingEntity extends Entity {
    /** The health lives in the synched data under this key, as in the game. */
    public static final EntityDataAccessor<Float> f_20961_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Float> DATA_HEALTH_ID = f_20961_;

    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand;
    public boolean swinging;
    public InteractionHand swingingArm;
    private boolean discardFriction;
    private LivingEntity lastHurtByMob;
    private final CombatTracker combatTracker = new CombatTracker(this);
    public final AttributeMap f_20943_;
    protected Brain<?> f_20939_ = new Brain<>();
    public boolean f_20890_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public int killScore;

    /** f_20919_ and f_20916_ are deathTime and hurtTime under their other names; sync() joins them. */
    public int deathTime;
    public int f_20919_;
    public int hurtTime;
    public int f_20916_;
    private int deathTimeSeen;
    private int hurtTimeSeen;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = net.minecraft.world.entity.ai.attributes.DefaultAttributes.m_22297_(type);
        this.f_20943_ = new AttributeMap(supplier != null ? supplier : createLivingAttributes().m_22265_());
        this.f_19804_.m_135381_(f_20961_, getMaxHealth());
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_);
    }

    @Override
    protected void defineSynchedData() {
        this.f_19804_.m_135372_(f_20961_, 1.0F);
    }

    @Override
    public void sync() {
        super.sync();
        if (deathTime != deathTimeSeen) {
            f_20919_ = deathTime;
        } else {
            deathTime = f_20919_;
        }
        deathTimeSeen = deathTime;
        if (hurtTime != hurtTimeSeen) {
            f_20916_ = hurtTime;
        } else {
            hurtTime = f_20916_;
        }
        hurtTimeSeen = hurtTime;
    }

    // ---- health and attributes

    public float getHealth() {
        return this.f_19804_.m_135370_(f_20961_);
    }

    public float m_21223_() {
        return getHealth();
    }

    /** The maker's loader sees every health change and may replace the value. */
    public void setHealth(float health) {
        com.dalravan.w_loader.event.events.LivingSetHealthEvent event = new com.dalravan.w_loader.event.events.LivingSetHealthEvent(this, health);
        com.dalravan.w_loader.event.EventBus.post(event);
        health = event.getValue();
        this.f_19804_.m_135381_(f_20961_, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    public void m_21153_(float health) {
        setHealth(health);
    }

    public float getMaxHealth() {
        return (float) f_20943_.m_22181_(Attributes.f_22276_);
    }

    public float m_21233_() {
        return getMaxHealth();
    }

    public double getAttributeValue(net.minecraft.world.entity.ai.attributes.Attribute attribute) {
        return f_20943_.m_22181_(attribute);
    }

    public boolean isDeadOrDying() {
        return m_21223_() <= 0.0F;
    }

    public boolean m_21224_() {
        return isDeadOrDying();
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !m_21224_();
    }

    public Brain<?> getBrain() {
        return f_20939_;
    }

    public Brain<?> m_6274_() {
        return getBrain();
    }

    public MobType getMobType() {
        return MobType.f_21640_;
    }

    public MobType m_6336_() {
        return getMobType();
    }

    public CombatTracker getCombatTracker() {
        return combatTracker;
    }

    public CombatTracker m_21231_() {
        return getCombatTracker();
    }

    // ---- hurt and death

    /** Forge's hooks: LivingAttackEvent, then LivingHurtEvent; either cancelled leaves health as it was.
     *  Health reaching 0 runs die. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (m_6673_(source) || m_21224_()) {
            return false;
        }
        if (com.dalravan.w_loader.event.EventBus.post(new com.dalravan.w_loader.event.events.LivingAttackEvent(this))) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return false;
        }
        combatTracker.m_289194_(source, hurt.getAmount());
        m_21153_(m_21223_() - hurt.getAmount());
        hurtTime = 10;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            m_6703_(attacker);
        }
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        this.lastHurtByMob = mob;
    }

    public void m_6703_(LivingEntity mob) {
        setLastHurtByMob(mob);
    }

    /** Forge's LivingDeathEvent, then the dead flag, the killer's hooks and the dying pose. */
    public void die(DamageSource source) {
        if (f_20890_ || isRemoved()) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        f_20890_ = true;
        if (source.m_7639_() instanceof LivingEntity killer && level() instanceof ServerLevel server) {
            killer.m_214076_(server, this);
            killer.m_5993_(this, 1, source);
        }
        m_20124_(Pose.DYING);
    }

    public void m_6667_(DamageSource source) {
        die(source);
    }

    public boolean wasKilled(ServerLevel level, LivingEntity killed) {
        return true;
    }

    public boolean m_214076_(ServerLevel level, LivingEntity killed) {
        return wasKilled(level, killed);
    }

    public void awardKillScore(Entity killed, int score, DamageSource source) {
        killScore += score;
    }

    public void m_5993_(Entity killed, int score, DamageSource source) {
        awardKillScore(killed, score, source);
    }

    /** A dying entity's tick: after 20 ticks it is removed as killed. */
    protected void tickDeath() {
        ++deathTime;
        f_20919_ = deathTime;
        deathTimeSeen = deathTime;
        if (deathTime >= 20 && !level().isClientSide() && !isRemoved()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    public void m_6153_() {
        tickDeath();
    }

    @Override
    public void kill() {
        if (com.dalravan.w_loader.event.EventBus.post(new com.dalravan.w_loader.event.events.EntityKillEvent(this))) {
            return;
        }
        hurt(m_269291_().m_269341_(), Float.MAX_VALUE);
    }

    public ResourceLocation getLootTable() {
        ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(getType());
        return id == null ? new ResourceLocation("empty") : new ResourceLocation(id.getNamespace(), "entities/" + id.getPath());
    }

    public ResourceLocation m_5743_() {
        return getLootTable();
    }

    public boolean shouldDropExperience() {
        return true;
    }

    public boolean m_6149_() {
        return shouldDropExperience();
    }

    public int getExperienceReward() {
        return 0;
    }

    public int m_213860_() {
        return getExperienceReward();
    }

    public SoundEvent getAmbientSound() {
        return null;
    }

    public SoundEvent m_7515_() {
        return getAmbientSound();
    }

    public SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    public SoundEvent m_7975_(DamageSource source) {
        return getHurtSound(source);
    }

    public SoundEvent getDeathSound() {
        return null;
    }

    public SoundEvent m_5592_() {
        return getDeathSound();
    }

    // ---- ticking

    /** Forge's tick hook: LivingTickEvent (also a LivingUpdateEvent); cancelled, the tick stops there. */
    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        com.dalravan.w_loader.event.EventBus.post(new com.dalravan.w_loader.event.events.LivingTickEvent(this));
        super.tick();
        if (isUsingItem()) {
            useItem.getItem().m_5929_(level(), this, useItem, useItemRemaining);
            useItemRemaining--;
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (m_21224_()) {
            m_6153_();
        }
    }

    // ---- equipment and use

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return getItemBySlot(slot);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        setItemSlot(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemInHand(hand);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        setItemInHand(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21205_() {
        return getMainHandItem();
    }

    public ItemStack getOffhandItem() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21206_() {
        return getOffhandItem();
    }

    /** The swing's progress 0..1; the stand-in swings at once. */
    public float getAttackAnim(float partialTick) {
        return swinging ? 1.0F : 0.0F;
    }

    public boolean m_6162_() {
        return false;
    }

    public float m_21324_(float partialTick) {
        return getAttackAnim(partialTick);
    }

    public void swing(InteractionHand hand) {
        ItemStack held = getItemInHand(hand);
        if (!held.isEmpty() && held.getItem().onEntitySwing(held, this)) return;
        swinging = true;
        swingingArm = hand;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getUseDuration(this);
        }
    }

    public void m_6672_(InteractionHand hand) {
        startUsingItem(hand);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public boolean m_6117_() {
        return isUsingItem();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public ItemStack m_21211_() {
        return getUseItem();
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public InteractionHand m_7655_() {
        return getUsedItemHand();
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public int m_21212_() {
        return getUseItemRemainingTicks();
    }

    /** The player lets go of use: the item's releaseUsing runs with the ticks left. */
    public void releaseUsingItem() {
        if (!useItem.isEmpty()) {
            ItemStack stack = useItem;
            stopUsingItem();
            stack.releaseUsing(level(), this, useItemRemaining);
        }
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        usedHand = null;
    }

    // ---- effects

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        return addEffect(effect, source);
    }

    public boolean addEffect(MobEffectInstance effect) {
        return m_147207_(effect, null);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        return addEffect(effect);
    }

    public void forceAddEffect(MobEffectInstance effect, Entity source) {
        activeEffects.put(effect.m_19544_(), effect);
    }

    public void m_142540_(MobEffectInstance effect, Entity source) {
        forceAddEffect(effect, source);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public Collection<MobEffectInstance> m_21220_() {
        return getActiveEffects();
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    public void setDiscardFriction(boolean discardFriction) {
        m_147244_(discardFriction);
    }

    public void m_147244_(boolean discardFriction) {
        this.discardFriction = discardFriction;
    }

    // ---- item break events broadcast to the clients, kept by slot
    public final java.util.List<EquipmentSlot> brokenItemEvents = new java.util.ArrayList<>();

    public void broadcastBreakEvent(EquipmentSlot slot) {
        brokenItemEvents.add(slot);
    }

    public void broadcastBreakEvent(net.minecraft.world.InteractionHand hand) {
        broadcastBreakEvent(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21190_(net.minecraft.world.InteractionHand hand) {
        broadcastBreakEvent(hand);
    }
}
