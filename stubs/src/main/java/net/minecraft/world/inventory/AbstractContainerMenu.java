// Stand-in for Minecraft's AbstractContainerMenu: its slots, the carried stack and the slot clicks the mod's menus take.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public void m_142503_(ItemStack stack) {
        carried = stack;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** PICKUP takes, places, merges or swaps with the carried stack; QUICK_MOVE repeats quickMoveStack while it moves the same item. */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // A click outside the slots does nothing here, while the game drops the carried stack on a
        // click outside the screen.
        if (slotId < 0 || slotId >= f_38839_.size()) {
            return;
        }
        Slot slot = f_38839_.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.m_7993_(), moved)) {
                moved = m_7648_(player, slotId);
            }
            return;
        }
        ItemStack inSlot = slot.m_7993_();
        if (carried.isEmpty()) {
            if (!inSlot.isEmpty() && slot.m_8010_(player)) {
                int amount = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                ItemStack taken = slot.m_6201_(amount);
                carried = taken;
                slot.m_142406_(player, taken);
            }
        } else if (slot.m_5857_(carried)) {
            if (inSlot.isEmpty() || ItemStack.isSameItemSameTags(inSlot, carried)) {
                int room = slot.m_5866_(carried) - inSlot.getCount();
                int amount = Math.min(button == 0 ? carried.getCount() : 1, room);
                if (amount > 0) {
                    ItemStack placed = inSlot.isEmpty() ? carried.copyWithCount(amount) : inSlot.copyWithCount(inSlot.getCount() + amount);
                    carried.shrink(amount);
                    slot.m_5852_(placed);
                    if (carried.isEmpty()) {
                        carried = ItemStack.EMPTY;
                    }
                }
            } else if (carried.getCount() <= slot.m_5866_(carried) && slot.m_8010_(player)) {
                ItemStack old = inSlot;
                slot.m_5852_(carried);
                carried = old;
            }
        } else if (!inSlot.isEmpty() && ItemStack.isSameItemSameTags(inSlot, carried) && slot.m_8010_(player)) {
            int amount = Math.min(inSlot.getCount(), carried.getMaxStackSize() - carried.getCount());
            if (amount > 0) {
                ItemStack taken = slot.m_6201_(amount);
                carried.grow(taken.getCount());
                slot.m_142406_(player, taken);
            }
        }
    }

    /** Merges the stack into slots start..end-1 (reversed if asked), then fills empty ones; true if anything moved. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.m_7993_();
                if (pass == 0 && !in.isEmpty() && ItemStack.isSameItemSameTags(stack, in)) {
                    int amount = Math.min(stack.getCount(), slot.m_5866_(stack) - in.getCount());
                    if (amount > 0) {
                        stack.shrink(amount);
                        slot.m_5852_(in.copyWithCount(in.getCount() + amount));
                        moved = true;
                    }
                } else if (pass == 1 && in.isEmpty() && slot.m_5857_(stack)) {
                    int amount = Math.min(stack.getCount(), slot.m_5866_(stack));
                    slot.m_5852_(stack.copyWithCount(amount));
                    stack.shrink(amount);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
