/*
 * Opens the table's menu and drops its contents, with the StarshineOathTableBlockEntity as both
 * the menu provider handed to NetworkHooks.openScreen and the owner of the stored items. Each
 * placed block creates one such entity. On removal, the entity is asked to drop what it holds
 * before the host removes it.
 */
package com.dalravan.forever_love_sword.blocks;

import com.dalravan.forever_love_sword.entity.block.StarshineOathTableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * The oath table. Using it on the server opens its block entity's menu, with the block position
 * written first into the extra data that ModMenuTypes reads; removing it drops what it holds.
 */
public class StarshineOathTableBlock extends BaseEntityBlock {
    public StarshineOathTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new StarshineOathTableBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // On the flagged side the use only reports success; the menu is opened from the other
        // side, which tells the client to show it.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // A use with no table entity at pos, or by a player that is not a ServerPlayer, falls
        // through to PASS below.
        if (level.m_7702_(pos) instanceof StarshineOathTableBlockEntity table && player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, table, buf -> buf.m_130064_(pos));
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // drops() runs before super, while the block entity is still at pos; a state change that
        // keeps the same block skips it.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof StarshineOathTableBlockEntity table) {
            table.drops();
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
