// Stand-in for Minecraft's LivingEntity: health, hands, use and the Forge hooks of hurt and tick.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private float health;
    private float maxHealth = 20.0F;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Object, Object> activeEffects = new HashMap<>();
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand;
    public boolean swinging;
    public InteractionHand swingingArm;
    private boolean discardFriction;

    /** f_20919_ and f_20916_ are deathTime and hurtTime under their other names; sync() joins them. */
    public int deathTime;
    public int f_20919_;
    public int hurtTime;
    public int f_20916_;
    private int deathTimeSeen;
    private int hurtTimeSeen;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = maxHealth;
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

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public void m_21153_(float health) {
        setHealth(health);
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    /** Forge's hooks: LivingAttackEvent, then LivingHurtEvent; either cancelled leaves health as it was. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return false;
        }
        setHealth(getHealth() - hurt.getAmount());
        hurtTime = 10;
        return true;
    }

    /** Forge's tick hook: LivingTickEvent (also a LivingUpdateEvent); cancelled, the tick stops there. */
    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        if (isUsingItem()) {
            useItemRemaining--;
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        setItemInHand(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public void swing(InteractionHand hand) {
        swinging = true;
        swingingArm = hand;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getUseDuration(this);
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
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

    public void addEffect(Object effect) {
        activeEffects.put(effect, effect);
    }

    public boolean hasEffects() {
        return !activeEffects.isEmpty();
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    public void m_147244_(boolean discardFriction) {
        this.discardFriction = discardFriction;
    }

    public boolean shouldDiscardFriction() {
        return discardFriction;
    }
}
