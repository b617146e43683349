// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? null : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public Component getHoverName() {
        return item.getName(this);
    }

    public int getUseDuration(LivingEntity entity) {
        return item.getUseDuration(this, entity);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        item.inventoryTick(this, level, entity, slot, selected);
    }

    public void inventoryTick(ServerLevel level, Entity entity, EquipmentSlot slot) {
        item.inventoryTick(this, level, entity, slot);
    }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) {
        item.releaseUsing(this, level, entity, timeLeft);
    }

    @Override
    public String toString() {
        return isEmpty() ? "0 air" : count + " " + item;
    }
}
