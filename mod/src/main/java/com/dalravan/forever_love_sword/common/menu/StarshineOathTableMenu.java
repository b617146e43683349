package com.dalravan.forever_love_sword.common.menu;

import com.dalravan.forever_love_sword.entity.block.StarshineOathTableBlockEntity;
import com.dalravan.forever_love_sword.init.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Slots 0-80 are the table's 9x9 grid (handler slot x + 9y), 81 the result, 82-108 the player's
 * main inventory and 109-117 the hotbar. The JEI transfer handler relies on this order. The screen
 * lays it out on a 256 x 336 panel: the grid and result on the 212-high top part, the inventory on
 * the 215-wide part below it.
 */
public class StarshineOathTableMenu extends AbstractContainerMenu {
    public static final int GRID_SIZE = 81;
    public static final int RESULT_SLOT = 81;
    public static final int INVENTORY_START = 82;
    public static final int INVENTORY_END = 118;

    private final StarshineOathTableBlockEntity blockEntity;
    private final BlockPos pos;

    public StarshineOathTableMenu(int id, Inventory inventory, StarshineOathTableBlockEntity blockEntity, BlockPos pos) {
        super(ModMenuTypes.STARSHINE_OATH_TABLE_MENU.get(), id);
        this.blockEntity = blockEntity;
        this.pos = pos;

        if (blockEntity != null) {
            blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(this::addTableSlots);
        }

        // Inventory part: 9 columns of 18 px centred in the 215-wide section that starts 212 down.
        int left = (256 - 215) / 2 + (215 - 9 * 18) / 2;
        int top = 212 + 16;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inventory, col + row * 9 + 9, left + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inventory, col, left + col * 18, top + 58));
        }
    }

    private void addTableSlots(IItemHandler handler) {
        // The same grid origin and spacing as the JEI category.
        for (int y = 0; y < 9; y++) {
            for (int x = 0; x < 9; x++) {
                m_38897_(new SlotItemHandler(handler, x + y * 9, 12 + x * 18, 27 + y * 18));
            }
        }
        m_38897_(new ResultSlot(handler, RESULT_SLOT, 210, 99));
    }

    @Override
    public boolean m_6875_(Player player) {
        return blockEntity != null && !blockEntity.m_58901_()
                && player.m_20238_(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5)) <= 64.0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        if (index < 0 || index >= f_38839_.size()) {
            return ItemStack.f_41583_;
        }
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (index == RESULT_SLOT) {
            // The result is taken whole, so it must fit into the inventory first.
            if (!fitsInInventory(copy)) {
                return ItemStack.f_41583_;
            }
            ItemStack taken = slot.m_6201_(stack.m_41613_());
            slot.m_142406_(player, taken);
            m_38903_(taken, INVENTORY_START, INVENTORY_END, true);
            return copy;
        }
        boolean moved = index < GRID_SIZE
                ? m_38903_(stack, INVENTORY_START, INVENTORY_END, false)
                : m_38903_(stack, 0, GRID_SIZE, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        // Written back through the slot so the table hears of the change and recomputes its result.
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        return copy;
    }

    private boolean fitsInInventory(ItemStack stack) {
        int room = 0;
        for (int i = INVENTORY_START; i < INVENTORY_END && i < f_38839_.size(); i++) {
            ItemStack in = f_38839_.get(i).m_7993_();
            if (in.m_41619_()) {
                room += stack.m_41741_();
            } else if (ItemStack.m_150942_(in, stack)) {
                room += in.m_41741_() - in.m_41613_();
            }
        }
        return room >= stack.m_41613_();
    }

    /** The result slot: nothing can be placed in it, and taking from it consumes the ingredients. */
    private class ResultSlot extends SlotItemHandler {
        ResultSlot(IItemHandler handler, int index, int x, int y) {
            super(handler, index, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false;
        }

        @Override
        public void m_142406_(Player player, ItemStack stack) {
            blockEntity.onResultTaken(player, stack);
            super.m_142406_(player, stack);
        }
    }
}
