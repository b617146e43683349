/*
 * Holds one item stack for a display stand and keeps it in the saved tag under DisplayedItem. The
 * same data reaches the client through the update tag and data packet. setDisplayedItem stores a
 * copy, calls m_6596_ and, when f_46443_ is clear, pushes a block update with flag 3. clientTick
 * turns rotation by 2 degrees per call while an item is held, and getRotation blends prevRotation
 * and rotation for rendering.
 */
package com.dalravan.forever_love_sword.entity.block;

import com.dalravan.forever_love_sword.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class DisplayStandBlockEntity extends BlockEntity {

    private ItemStack displayedItem = ItemStack.f_41583_;
    /**
     * Public so clientTick and rendering can read them; both are zeroed while the stand is empty.
     */
    public float rotation = 0;
    public float prevRotation = 0;

    public DisplayStandBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DISPLAY_STAND.get(), pos, state);
    }

    public ItemStack getDisplayedItem() {
        return displayedItem;
    }

    public void setDisplayedItem(ItemStack item) {
        // 确保设置的是副本，避免引用问题
        this.displayedItem = item.m_41619_() ? ItemStack.f_41583_ : item.m_41777_();
        this.m_6596_();

        // 确保同步到客户端
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            // Passes the current state as both old and new state with flag 3, so only the block
            // entity data changes.
            this.f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Type 10 is a compound tag; a missing or non-compound entry leaves the stand empty.
        if (tag.m_128425_("DisplayedItem", 10)) {
            this.displayedItem = ItemStack.m_41712_(tag.m_128469_("DisplayedItem"));
        } else {
            this.displayedItem = ItemStack.f_41583_;
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (!displayedItem.m_41619_()) {
            tag.m_128365_("DisplayedItem", displayedItem.m_41739_(new CompoundTag()));
        } else {
            // 即使物品为空，也要保存空的标签，确保客户端同步正确
            tag.m_128365_("DisplayedItem", new CompoundTag());
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Reuses the save path so the update tag carries DisplayedItem, including the empty
        // compound written for an empty stand.
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        // Reads the tag through m_142466_, so an update sets the item the same way a load does.
        m_142466_(tag);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    // 客户端旋转动画 - 更新旋转角度
    public static void clientTick(Level level, BlockPos pos, BlockState state, DisplayStandBlockEntity blockEntity) {
        // 确保只有当物品存在时才更新旋转
        if (level.f_46443_ && !blockEntity.displayedItem.m_41619_()) {
            // Saving the old angle first lets getRotation blend between the last two calls; at 2
            // degrees per call, one turn takes 180 calls.
            blockEntity.prevRotation = blockEntity.rotation;
            blockEntity.rotation += 2.0F;
            if (blockEntity.rotation >= 360.0F) {
                // Both angles drop by 360 together so the gap stays 2: prev 358 and rotation 360
                // become -2 and 0, and a half-step blend gives -1 instead of sweeping back through
                // 179.
                blockEntity.rotation -= 360.0F;
                blockEntity.prevRotation -= 360.0F;
            }
        } else if (level.f_46443_ && blockEntity.displayedItem.m_41619_()) {
            // 如果物品为空，重置旋转角度
            blockEntity.rotation = 0.0F;
            blockEntity.prevRotation = 0.0F;
        }
    }

    // 获取插值后的旋转角度用于渲染
    public float getRotation(float partialTick) {
        // 如果没有物品，返回0度旋转
        if (displayedItem.m_41619_()) {
            return 0.0F;
        }
        // Linear blend: prev 10, rotation 12 and partialTick 0.25 give 10.5.
        return prevRotation + (rotation - prevRotation) * partialTick;
    }
}
