// Stand-in for Minecraft's LeavesBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
    public static final IntegerProperty f_54418_ = IntegerProperty.create("distance", 1, 7);
    public static final BooleanProperty f_54419_ = BooleanProperty.create("persistent");

    public LeavesBlock(Properties properties) {
        super(properties);
        m_49959_(stateDefinition.any().m_61124_(f_54418_, 7).m_61124_(f_54419_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Carries no waterlogged property; the game's leaves have one, false by default.
        builder.m_61104_(f_54418_, f_54419_);
    }
}
