/*
 * Gacha display entity that moves through four stages driven by lifeTicks: it rises for 40 ticks,
 * hovers until 100, hovers faster until 140, then falls with normal collision. On the server it
 * spawns its chosen item as an ItemEntity when it lands or after 200 ticks, then removes itself.
 * The stage, spin angle, chosen stack and forced-extra flag are synced entity data, while
 * lifeTicks, ownerId and the selectedItem field are kept on this side and saved to NBT. The
 * display list is built whenever it is empty on m_8119_, so after a reload the chosen stack
 * survives while the display list is rolled again.
 */
package com.dalravan.forever_love_sword.entity;

import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.NotNull;

public class GachaEntity extends Entity {
    /**
     * Synced accessors; each must get its starting value in m_8097_ before it can be read or set.
     */
    private static final EntityDataAccessor<Integer> ANIMATION_STAGE =
            SynchedEntityData.m_135353_(GachaEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Float> ROTATION =
            SynchedEntityData.m_135353_(GachaEntity.class,EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<ItemStack> SELECTED_ITEM =
            SynchedEntityData.m_135353_(GachaEntity.class, EntityDataSerializers.f_135033_);

    private static final EntityDataAccessor<Boolean> HAS_FOREVER_ITEM =
            SynchedEntityData.m_135353_(GachaEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Stage values matched by the switch in m_8119_; any other value does nothing.
     */
    public static final int STAGE_RISING = 0;
    public static final int STAGE_DISPLAYING = 1;
    public static final int STAGE_SELECTING = 2;
    public static final int STAGE_DROPPING = 3;

    /**
     * Incremented once per m_8119_ before the stage handler runs, so handlers first see 1;
     * restored from NBT, unlike the stage.
     */
    private int lifeTicks = 0;
    private UUID ownerId;
    /**
     * Local copy of the chosen stack: it is what gets saved, while the synced SELECTED_ITEM is
     * what gets dropped.
     */
    private ItemStack selectedItem = ItemStack.f_41583_;
    private final List<ItemStack> displayItems = new ArrayList<>();
    private final float targetHeight = 5.0f;

    public GachaEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
        this.m_6210_();
    }

    public GachaEntity(Level level, double x, double y, double z) {
        this(ModEntities.GACHA_ENTITY.get(), level);
        this.m_6034_(x, y, z);
    }

    @Override
    public void m_8097_() {
        this.f_19804_.m_135372_(ANIMATION_STAGE, STAGE_RISING);
        this.f_19804_.m_135372_(ROTATION, 0.0F);
        this.f_19804_.m_135372_(SELECTED_ITEM,ItemStack.f_41583_);
        this.f_19804_.m_135372_(HAS_FOREVER_ITEM,false);
    }

    public void setOwner(Player player) {
        this.ownerId = player.m_20148_();
    }

    public int getAnimationStage() {
        return this.f_19804_.m_135370_(ANIMATION_STAGE);
    }

    public void setAnimationStage(int stage) {
        this.f_19804_.m_135381_(ANIMATION_STAGE, stage);
    }

    public float getRotation() {
        return this.f_19804_.m_135370_(ROTATION);
    }

    /**
     * Returns the live list itself, so changes made by callers alter what this entity holds.
     */
    public List<ItemStack> getDisplayItems() {
        return displayItems;
    }

    public void setSelectedItem(ItemStack stack) {
        this.f_19804_.m_135381_(SELECTED_ITEM,stack);
    }

    public ItemStack getSelectedItem() {
        return this.f_19804_.m_135370_(SELECTED_ITEM);
    }

    public void setHasForeverItem(boolean hasForeverItem) {
        this.f_19804_.m_135381_(HAS_FOREVER_ITEM,hasForeverItem);
    }

    public boolean getHasForeverItem() {
        return this.f_19804_.m_135370_(HAS_FOREVER_ITEM);
    }

    private void initializeDisplayItems() {
        this.displayItems.clear();
        Random random = new Random();

        // 从所有物品中随机选择
        List<Item> itemPool = getGachaItemPool();

        // 随机选择展示物品
        int displayCount = 8 + random.nextInt(5); // 8-12个展示物品
        for (int i = 0; i < displayCount; i++) {
            // Picks are made with replacement, so the same item can appear more than once.
            Item item = itemPool.get(random.nextInt(itemPool.size()));
            displayItems.add(new ItemStack(item));
        }

        // 添加自定义物品（2/21概率或包含代表物品）
        if (this.getHasForeverItem() || random.nextInt(21) <= 1) {
            // May be Items.f_41852_ when every mod item is excluded, since getRandomExtraModItem
            // falls back to it.
            Item extra = getRandomExtraModItem(random);
            this.displayItems.add(new ItemStack(extra));
        }

        // 设置最终掉落物品（读档得到的结果保留）
        if (this.selectedItem.m_41619_()) this.selectedItem = displayItems.get(random.nextInt(displayItems.size())).m_41777_();
        this.setSelectedItem(selectedItem);
    }

    /**
     * These get() calls run when the class is loaded, so the ModItems entries must be registered
     * before GachaEntity is first used.
     */
    private static final Set<Item> GACHA_EXCLUDED = Set.of(
            ModItems.DEAD.get(),
            ModItems.FOREVER_LOVE_SWORD.get(),
            ModItems.GACHA10.get(),
            ModItems.GACHA.get(),
            ModItems.FOREVER_LOVE_BOW.get()
    );

    /**
     * Draws uniformly from every ModItems entry except f_41852_ and GACHA_EXCLUDED, rebuilding the
     * pool on each call.
     */
    private Item getRandomExtraModItem(Random random) {
        List<Item> pool = new ArrayList<>();

        for (RegistryObject<Item> entry : ModItems.REGISTRY.getEntries()) {
            Item item = entry.get();
            if (item == Items.f_41852_) continue;
            if (GACHA_EXCLUDED.contains(item)) continue;
            pool.add(item);
        }

        return pool.isEmpty()
                ? Items.f_41852_
                : pool.get(random.nextInt(pool.size()));
    }

    /**
     * Built anew on each call from every item in BuiltInRegistries.f_257033_ except f_41852_.
     */
    private List<Item> getGachaItemPool() {
        List<Item> pool = new ArrayList<>();

        for (Item item : BuiltInRegistries.f_257033_) {
            if (item == Items.f_41852_) continue;
            pool.add(item);
        }

        return pool;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (displayItems.isEmpty()) initializeDisplayItems();

        this.lifeTicks++;

        // 旋转
        float currentRotation = this.getRotation();
        // 3 degrees per call, wrapping at 360, so one full turn takes 120 calls.
        this.f_19804_.m_135381_(ROTATION, (currentRotation + 3.0F) % 360.0F);

        int stage = this.getAnimationStage();

        switch (stage) {
            case STAGE_RISING -> handleRisingStage();
            case STAGE_DISPLAYING -> handleDisplayingStage();
            case STAGE_SELECTING -> handleSelectingStage();
            case STAGE_DROPPING -> handleDroppingStage();
        }

    }

    private void handleRisingStage() {
        if (lifeTicks < 40) {
            double progress = lifeTicks / 40.0;
            double easeProgress = 1 - Math.pow(1 - progress, 3);
            // Moves a tenth of the way toward f_19855_ plus targetHeight scaled by a cubic
            // ease-out; at lifeTicks 20, progress 0.5 gives ease 0.875 and a target offset of
            // 4.375.
            double newY = this.m_20186_() + (targetHeight * easeProgress - this.m_20186_() + this.f_19855_) * 0.1;
            this.m_6034_(this.m_20185_(), newY, this.m_20189_());
        } else {
            // Reached at lifeTicks 40; the sound plays only where f_46443_ is false.
            this.setAnimationStage(STAGE_DISPLAYING);
            if (!this.m_9236_().f_46443_) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11736_, SoundSource.AMBIENT, 1.0f, 1.5f);
            }
        }
    }

    private void handleDisplayingStage() {
        double floatOffset = Math.sin(lifeTicks * 0.1) * 0.1;
        // Vertical motion swings within ±0.01, a tenth of the 0.1 sine offset; the switch happens
        // at lifeTicks 101.
        this.m_20334_(0, floatOffset * 0.1, 0);

        if (lifeTicks > 100) {
            this.setAnimationStage(STAGE_SELECTING);
            if (!this.m_9236_().f_46443_) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11871_, SoundSource.AMBIENT, 1.0f, 2.0f);
            }
        }
    }

    private void handleSelectingStage() {
        double floatOffset = Math.sin(lifeTicks * 0.3) * 0.15;
        // A faster sine (0.3 per tick) and a larger ±0.015 swing; moves on at lifeTicks 141.
        this.m_20334_(0, floatOffset * 0.1, 0);

        if (lifeTicks > 140) {
            this.setAnimationStage(STAGE_DROPPING);
            if (!this.m_9236_().f_46443_) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_12275_, SoundSource.AMBIENT, 1.0f, 1.2f);
            }
        }
    }

    @Override
    public @NotNull EntityDimensions m_6972_(@NotNull Pose pPose) {
        return EntityDimensions.m_20398_(0.4F, 0.4F);
    }

    private void handleDroppingStage() {
        // 关闭自定义推动，改为使用原版移动与碰撞
        this.f_19794_ = false;
        this.m_20242_(false);

        // 使用原版移动，触发真正的碰撞箱检测
        // 速度：沿用当前速度并叠加重力，保留一定水平惯性
        Vec3 motion = this.m_20184_().m_82520_(0.0, -0.04, 0.0);
        this.m_20256_(motion);

        // 交给原版进行移动与碰撞解算（方块与实体碰撞会生效）
        this.m_6478_(MoverType.SELF, motion);

        // 简单空气阻力，避免无限下落速度
        this.m_20256_(motion.m_82490_(0.98));

        // 脚下检测：只要是“实心方块”（而不是液体/植被等），就掉落物品并销毁自身
        BlockPos below = this.m_20183_().m_7495_();
        // The drop happens only where f_46443_ is false, once the block below passes m_280296_ or
        // lifeTicks passes 200. Removal follows at once, so only one item is spawned.
        if (!this.m_9236_().f_46443_ && (this.m_9236_().m_8055_(below).m_280296_() || lifeTicks > 200)) {
            // A copy of the synced stack is spawned, so the dropped entity does not share it with
            // this entity's data.
            ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    this.getSelectedItem().m_41777_());
            itemEntity.m_32060_();
            this.m_9236_().m_7967_(itemEntity);
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12019_, SoundSource.AMBIENT, 1.0f, 1.0f);
            this.m_146870_();
        }

        // 兜底销毁
        if (lifeTicks > 200) {
            this.m_146870_();
        }
    }

    public int getLifeTicks() {
        return lifeTicks;
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        // The stage is not saved: after a load it restarts at STAGE_RISING and, with lifeTicks
        // restored, advances one stage per call until it catches up; LifeTicks 120 reaches
        // displaying on the first call and selecting on the next.
        this.lifeTicks = tag.m_128451_("LifeTicks");
        if (tag.m_128403_("Owner")) {
            this.ownerId = tag.m_128342_("Owner");
        }
        if (tag.m_128441_("SelectedItem")) {
            // HAS_FOREVER_ITEM is not restored, but initializeDisplayItems keeps this stack, so a
            // reloaded entity drops the same result.
            this.selectedItem = ItemStack.m_41712_(tag.m_128469_("SelectedItem"));
        }
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        tag.m_128405_("LifeTicks", lifeTicks);
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }
        // An empty selectedItem is not written, so it loads as empty and is rolled again.
        if (!selectedItem.m_41619_()) {
            tag.m_128365_("SelectedItem", selectedItem.m_41739_(new CompoundTag()));
        }
    }

}
