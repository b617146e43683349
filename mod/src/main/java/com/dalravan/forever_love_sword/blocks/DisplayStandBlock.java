/*
 * Moves a single stack between a player's hand and the stand's DisplayStandBlockEntity, which owns
 * the stack; this class reads and writes it only through getDisplayedItem and setDisplayedItem.
 * Each placed block creates its own block entity. A ticker is attached only when level.f_46443_
 * holds. When the block gives way to another block, the stored stack is dropped.
 */
package com.dalravan.forever_love_sword.blocks;

import com.dalravan.forever_love_sword.entity.block.DisplayStandBlockEntity;
import com.dalravan.forever_love_sword.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Holds one stack on its DisplayStandBlockEntity. Using it with an item puts the held stack on an
 * empty stand; using it empty-handed takes the shown stack back into the hand. The item spins on
 * the client.
 */
public class DisplayStandBlock extends BaseEntityBlock {
    public DisplayStandBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DisplayStandBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When level.f_46443_ is false no ticker is returned, so
        // DisplayStandBlockEntity.clientTick runs only on the side where that flag is set.
        return level.f_46443_ ? m_152132_(type, ModBlockEntities.DISPLAY_STAND.get(), DisplayStandBlockEntity::clientTick) : null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Without a DisplayStandBlockEntity at pos there is nothing to act on, so the use is
        // passed on unchanged.
        if (!(level.m_7702_(pos) instanceof DisplayStandBlockEntity stand)) {
            return InteractionResult.PASS;
        }
        // On the flagged side the use only reports success; the stacks are moved only on the other
        // side.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        ItemStack held = player.m_21120_(hand);
        ItemStack shown = stand.getDisplayedItem();
        // A non-empty held stack is placed only when the stand shows nothing; if the stand already
        // holds a stack, the use passes and both stacks stay where they are.
        if (!held.m_41619_()) {
            if (!shown.m_41619_()) {
                return InteractionResult.PASS;
            }
            // The held stack object itself is stored. The hand is reset to ItemStack.f_41583_ only
            // when the abilities flag f_35937_ is false; otherwise the player keeps the same
            // stack.
            stand.setDisplayedItem(held);
            if (!player.m_150110_().f_35937_) {
                player.m_21008_(hand, ItemStack.f_41583_);
            }
            return InteractionResult.CONSUME;
        }
        if (shown.m_41619_()) {
            return InteractionResult.PASS;
        }
        // An empty hand takes back m_41777_ of the shown stack, and the stand is then set to
        // ItemStack.f_41583_.
        player.m_21008_(hand, shown.m_41777_());
        stand.setDisplayedItem(ItemStack.f_41583_);
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The drop happens before super runs, while the block entity can still be read at pos. It
        // needs a different new block and a stored stack, so a state change within this block
        // drops nothing.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof DisplayStandBlockEntity stand
                && !stand.getDisplayedItem().m_41619_()) {
            m_49840_(level, pos, stand.getDisplayedItem());
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
