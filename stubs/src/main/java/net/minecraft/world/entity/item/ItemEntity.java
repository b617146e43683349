// Stand-in for Minecraft's ItemEntity: the stack, pickup delay, age and Forge's lifespan.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    /** Age and pickup delay under their SRG names, as the mod writes them. */
    public int f_31985_;
    public int f_31986_;
    public int lifespan = 6000;
    private int health = 5;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, 0.0, 0.2, 0.0);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_20334_(dx, dy, dz);
        m_32045_(stack);
    }

    public ItemStack getItem() {
        return item;
    }

    public ItemStack m_32055_() {
        return getItem();
    }

    public void setItem(ItemStack stack) {
        this.item = stack;
    }

    public void m_32045_(ItemStack stack) {
        setItem(stack);
    }

    public int getAge() {
        return f_31985_;
    }

    public int m_32059_() {
        return getAge();
    }

    public void setPickUpDelay(int ticks) {
        this.f_31986_ = ticks;
    }

    public void m_32010_(int ticks) {
        setPickUpDelay(ticks);
    }

    public void setNoPickUpDelay() {
        m_32010_(0);
    }

    public void m_32060_() {
        setNoPickUpDelay();
    }

    public boolean hasPickUpDelay() {
        return f_31986_ > 0;
    }

    public boolean m_32063_() {
        return hasPickUpDelay();
    }

    /** The age that never reaches the lifespan. */
    public void setUnlimitedLifetime() {
        this.f_31985_ = -32768;
    }

    public void m_149678_() {
        setUnlimitedLifetime();
    }

    /** Damage wears the item down; at 0 it is gone. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Minecraft also keeps nether stars from explosion damage, asks the item's canBeHurtBy and
        // skips the health loss on the client; this stub does none of these.
        if (m_6673_(source)) {
            return false;
        }
        health -= (int) amount;
        if (health <= 0) {
            m_146870_();
        }
        return true;
    }

    /** A touching player takes the stack once the pickup delay is over. */
    @Override
    public void playerTouch(Player player) {
        // Minecraft also checks the item's target owner and can take part of the stack; here it
        // goes whole or not at all.
        if (!level().isClientSide() && f_31986_ == 0 && !item.isEmpty() && player.m_150109_().add(item)) {
            item = ItemStack.EMPTY;
            m_146870_();
        }
    }

    /** Moves with its motion, counts the pickup delay and age, and goes when the age reaches the lifespan. */
    @Override
    public void tick() {
        // Only gravity, delay and age run here; Minecraft also applies friction, floats in water
        // and merges stacks, and Forge's expire event can extend the lifespan.
        super.tick();
        if (f_31986_ > 0 && f_31986_ != 32767) {
            --f_31986_;
        }
        Vec3 motion = m_20184_();
        if (!m_20068_()) {
            motion = motion.add(0.0, -0.04, 0.0);
            m_20256_(motion);
        }
        if (!noPhysics && !f_19794_) {
            m_6478_(net.minecraft.world.entity.MoverType.SELF, motion);
        }
        if (f_31985_ != -32768) {
            ++f_31985_;
        }
        if (!level().isClientSide() && f_31985_ >= lifespan) {
            m_146870_();
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128405_("Age", f_31985_);
        tag.m_128405_("PickupDelay", f_31986_);
        tag.m_128405_("Lifespan", lifespan);
        if (!item.isEmpty()) {
            tag.m_128365_("Item", item.save(new CompoundTag()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        f_31985_ = tag.m_128451_("Age");
        f_31986_ = tag.m_128451_("PickupDelay");
        if (tag.m_128441_("Lifespan")) {
            lifespan = tag.m_128451_("Lifespan");
        }
        // Without an Item tag the entity keeps an empty stack; Minecraft discards one whose stack
        // loads empty. Health is neither saved nor read here, unlike Minecraft.
        if (tag.m_128441_("Item")) {
            item = ItemStack.of(tag.m_128469_("Item"));
        }
    }
}
