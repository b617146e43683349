/*
 * The teleporter for ForeverUtils.setDimension: the entity joins the destination level without a
 * portal search and is placed at the centre of the given block, keeping its rotation.
 */
package com.dalravan.forever_love_sword.vanilla;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.ITeleporter;

public class ForeverTeleporter implements ITeleporter {
    private final BlockPos pos;

    public ForeverTeleporter(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
        Entity placed = repositionEntity.apply(false);
        placed.m_6021_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
        return placed;
    }
}
