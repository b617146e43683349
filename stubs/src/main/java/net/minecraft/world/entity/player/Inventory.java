// Stand-in for Minecraft's player Inventory: 36 main slots, 4 armour slots and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Iterable<ItemStack>, Container {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    /** The same lists under their SRG names. */
    public final List<ItemStack> f_35974_ = items;
    public final List<ItemStack> f_35975_ = armor;
    public final List<ItemStack> f_35976_ = offhand;
    public final Player player;
    public final Player f_35978_;
    public int selected;
    private int timesChanged;

    public Inventory(Player player) {
        this.player = player;
        this.f_35978_ = player;
    }

    // Container under its SRG names, for menu slots over the inventory.
    @Override
    public int m_6643_() {
        return getContainerSize();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return getItem(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        ItemStack taken = stack.copyWithCount(Math.min(amount, stack.getCount()));
        stack.shrink(taken.getCount());
        if (stack.isEmpty()) {
            setItem(slot, ItemStack.EMPTY);
        }
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        setItem(slot, stack);
    }

    @Override
    public void m_6596_() {
        setChanged();
    }

    private List<List<ItemStack>> compartments() {
        return List.of(items, armor, offhand);
    }

    /**
     * Any index up to 35 gives its main slot here; Minecraft's gives an empty stack unless the
     * index is a hotbar slot, 0 to 8.
     */
    public ItemStack getSelected() {
        return items.get(selected);
    }

    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    public ItemStack getItem(int slot) {
        for (List<ItemStack> part : compartments()) {
            if (slot < part.size()) {
                return part.get(slot);
            }
            slot -= part.size();
        }
        return ItemStack.EMPTY;
    }

    public void setItem(int slot, ItemStack stack) {
        for (List<ItemStack> part : compartments()) {
            if (slot < part.size()) {
                part.set(slot, stack);
                return;
            }
            slot -= part.size();
        }
    }

    /** True when a non-empty stack of the same item is anywhere in the inventory. */
    public boolean contains(ItemStack stack) {
        // Matches on the item alone; Minecraft's also requires the same tags.
        for (ItemStack s : this) {
            if (!s.isEmpty() && s.getItem() == stack.getItem()) {
                return true;
            }
        }
        return false;
    }

    public boolean m_36063_(ItemStack stack) {
        return contains(stack);
    }

    public boolean m_36054_(ItemStack stack) {
        return add(stack);
    }

    /** Puts the stack into the first empty main slot; false when there is none. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        // Stores the passed stack object itself and never merges; Minecraft's fills matching
        // stacks first, can add part of a stack and shrinks the passed stack.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack);
                return true;
            }
        }
        return false;
    }

    public void setChanged() {
        timesChanged++;
    }

    /** The game's inventory tick: each stack of every compartment gets its inventoryTick; main stacks in every host form. */
    public void tick() {
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                stack.inventoryTick(player.level(), player, i, i == selected);
                if (player.level() instanceof ServerLevel server) {
                    stack.inventoryTick(server, player, i == selected ? EquipmentSlot.MAINHAND : null);
                }
            }
        }
        for (List<ItemStack> part : compartments()) {
            for (int i = 0; i < part.size(); i++) {
                if (part != items && !part.get(i).isEmpty()) {
                    part.get(i).inventoryTick(player.level(), player, i, i == selected);
                }
            }
        }
    }

    @Override
    public Iterator<ItemStack> iterator() {
        List<ItemStack> all = new ArrayList<>();
        compartments().forEach(all::addAll);
        return all.iterator();
    }

    public ItemStack getArmor(int slot) {
        return armor.get(slot);
    }

    public ItemStack m_36052_(int slot) {
        return getArmor(slot);
    }
}
