/*
 * Defines a pathfinding mob that holds the sword in its main hand and is given melee, stroll,
 * retaliation, look-around and float goals, while many of its movement, damage, removal and health
 * methods are overridden with empty bodies or constant results. Health reads as a fixed huge
 * value, damage and forced-effect calls do nothing, and its position setter pins it to (0, 70, 0)
 * whatever coordinates arrive. The spawn-packet constructor and m_5654_ work as a pair so the
 * client can rebuild the entity from the Forge spawn message. createAttributes builds its
 * attribute set on top of Mob.m_21552_().
 */
package com.dalravan.forever_love_sword.entity;

import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.PowerableMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HertaEntity extends PathfinderMob implements PowerableMob {

    public HertaEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(ModEntities.HERTA.get(), world);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Priorities run from 1 to 5, so the melee goal at speed 1.20 outranks strolling.
        // HurtByTargetGoal is the only one added to f_21346_; the other four go to f_21345_.
        this.f_21345_.m_25352_(1,new MeleeAttackGoal(this, 1.20, false){
            @Override
            protected double m_6639_(@NotNull LivingEntity pAttackTarget) {
                // Squares this mob's m_20205_() and adds the target's value. With both at 0.6, the
                // result is 0.6*0.6+0.6 = 0.96.
                return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + pAttackTarget.m_20205_();
            }
        });
        this.f_21345_.m_25352_(2,new RandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(3,new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4,new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5,new FloatGoal(this));
    }
    @Override
    public boolean m_213877_(){
        return false;
    }
    @Override
    public float m_21233_(){
        // Math.round(float) returns an int, so Float.MAX_VALUE rounds to Integer.MAX_VALUE,
        // 2147483647, and the cast turns that into the float 2.14748365E9. m_21223_ below returns
        // the same value.
        return (float) Math.round(Float.MAX_VALUE);
    }
    @Override
    public void m_8097_() {
        super.m_8097_();

    }
    /**
     * The super constructor runs first, then the setup calls act on the finished instance; the
     * packet constructor above also ends here, using the HERTA type from ModEntities.
     */
    public HertaEntity(EntityType<HertaEntity> type, Level world) {
        super(type, world);

            this.m_274367_(0.6f);
        this.f_21364_ = 0;
        this.m_21557_(true);
            this.m_21530_();



    }
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawning packet so that the client builds the entity through the
        // PlayMessages.SpawnEntity constructor.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
    @NotNull
    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }
    /**
     * Returns false whatever distance to the closest player is passed.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer){
        return false;
    }
    public boolean canUpdate(){
        return true;
    }
    @NotNull
    @Override
    public Component m_5446_(){
        return ColorText.rainbowGradient("黑塔");
    }
    @Override
    public boolean m_20137_(@NotNull String tagName) {
        return false;
    }
    @Override
    public boolean m_21224_() {
        return false;
    }
    @Override
    public void m_8127_() {
    }
    @Override
    public void m_142540_(@NotNull MobEffectInstance effectInstance, @Nullable Entity entity) {
        //忽略所有强制添加的效果
    }
    /**
     * Returns false for every effect and source. Neither this nor the empty forced-add override
     * above calls the superclass.
     */
    @Override
    public boolean m_147207_(@NotNull MobEffectInstance pEffectInstance, @Nullable Entity pEntity) {
        return false;
    }
        @Override
        public boolean m_20145_(){
            return false;
        }
    @Override
    public void m_20331_(boolean glowing) {
        // Ignores the argument and always passes true to the superclass, so a caller asking for
        // false still gets true.
        super.m_20331_(true);
    }

        @Override
        public boolean m_20151_() {
            return true;
        }
        @Override
        public boolean m_20147_() {
            return true;
        }
        @Override//免疫一切伤害来源
        public boolean m_6673_(@NotNull DamageSource damagesource){
            return true;
        }
    @Override
    public boolean m_20177_(@NotNull Player player){
        return false;
    }
    @Override
    public double m_6049_() {
        return -0.35;
    }
        @Nullable
        @Override
        public SoundEvent m_7515_() {
            return null;
        }

        @Override
        public SoundEvent m_7975_(@NotNull DamageSource ds) {
            return SoundEvents.f_12323_;
        }
        @Nullable
        @Override
        public SoundEvent m_5592_() {
            return null;
        }

    public static void init() {
    }
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.00);
        // Math.round(Float.MAX_VALUE) yields Integer.MAX_VALUE, widened here to 2147483647.0. Each
        // builder call's return value is kept, and the first attribute set is 0.0.
        builder = builder.m_22268_(Attributes.f_22276_, Math.round(Float.MAX_VALUE));
        builder = builder.m_22268_(Attributes.f_22284_, 1024.0);
        builder = builder.m_22268_(Attributes.f_22281_, 3);
        builder = builder.m_22268_(Attributes.f_22277_, 16.0);
        return builder;
    }

    @Override
    public boolean m_7090_() {
        return true;
    }

    @Override
    public void m_6074_() {
    }
    /**
     * The body is empty, so any value passed, including zero or a negative number, is dropped.
     * Reads through m_21223_ return its constant instead.
     */
    @Override
    public void m_21153_(float pHealth) {
    }
    @Override
    public void m_146912_() {
        super.m_146912_();
    }
    public void m_6038_() {
    }
    public boolean m_6084_(){
        return true;
    }
    @Override
    public void m_5834_() {

    }
    /**
     * This is one of seven empty movement overrides, along with m_20219_, m_6027_, m_20035_,
     * m_7678_, m_20248_ and m_19890_. None of them calls the superclass.
     */
    @Override
    public void m_6478_(@NotNull MoverType pType, @NotNull Vec3 pPos) {
        //不能移动
    }
    @Override
    public void m_20219_(@NotNull Vec3 pVec) {
    }
        @Override
        public void m_6027_(double x, double y, double z) {
        }

    @Override
    public void m_20035_(@NotNull BlockPos pPos, float pYaw, float pPitch) {
        //不动
    }
    @Override
    public void m_7678_(double pX, double pY, double pZ, float pYaw, float pPitch) {

        //不动
    }
    @Override
    public void m_20248_(double pTargetX, double pTargetY, double pTargetZ) {
        //不动
    }
        @Override
        public void m_19890_(double x, double y, double z, float yaw, float pitch) {
        }
    /**
     * The moving and teleporting overrides around it are empty, so this setter is the shown path
     * that changes position. It drops pX, pY and pZ entirely.
     */
    public void m_6034_(double pX, double pY, double pZ) {
        //无论传入什么坐标都固定在(0,70,0)
        super.m_6034_(0,70,0);
    }

        @Override
        public boolean m_6051_(){
            return false;
        }
        @Override
        public boolean m_5825_(){
            return true;
        }
        @Override
        public boolean m_6060_(){
            return false;
        }
    @Override
    public void m_6842_(boolean pOnGround) {
    }
        /**
         * This is empty, like m_6074_, m_146870_, m_142467_ and onRemovedFromWorld, so none of
         * these calls reaches the superclass.
         */
        @Override
        public void m_142687_(@NotNull Entity.RemovalReason pReason) {
        }
        @Override
        public void m_6088_() {
        }
        @Override
        public boolean m_6000_(double x, double y, double z) {
        //不隐藏
        return true;
    }
    @Override
    public void m_8119_() {
        super.m_8119_();
    }
    @Override
    public ItemStack m_21206_(){
        //不给副手
        return ItemStack.f_41583_;
    }
    @Override
    public ItemStack m_21205_(){
        // Builds a new stack on every call, so changes made to a returned stack are not kept. The
        // per-slot getter m_6844_ below still reports an empty stack for every slot.
        return new ItemStack(ModItems.FOREVER_LOVE_SWORD.get());
    }
    @Override
    public void invalidateCaps() {
    }
    @Override
    public Brain<?> m_6274_() {
        return f_20939_;
    }
    @Override
    public void m_142036_() {
    }
    @Nullable
    @Override
    public Entity.RemovalReason m_146911_() {

        return null;
    }

    @Override
    public void canUpdate(boolean value) {
        // Drops the given value and passes true upward; the no-argument canUpdate above likewise
        // returns true.
        super.canUpdate(true);
    }
    public ItemStack m_6844_(EquipmentSlot slot) {
        return ItemStack.f_41583_;
    }
    @Override
    public void m_6075_() {
        super.m_6075_();
    }
    @Override
    public boolean m_20049_(String tagName) {
        return false;
    }

    /**
     * Returns the same constant as m_21233_, so both reads give 2.14748365E9 no matter what
     * m_21153_ was handed.
     */
    @Override
    public float m_21223_() {
        return (float) Math.round(Float.MAX_VALUE);
    }

    @Override
    public boolean m_8077_() {
        return true;
    }

    @Override
    public void m_146870_() {

    }

    @Override
    public void m_142467_(Entity.@NotNull RemovalReason reason) {
    }

    @Override
    public void m_20351_(@NotNull Entity pPassenger) {

    }
    @Override
    public void onRemovedFromWorld() {

    }
    @Override

    public void m_6153_() {
    }
    /**
     * Refuses every source and amount without calling the superclass, so none of its damage
     * handling runs here.
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        return false;
    }

}
