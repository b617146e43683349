// Stand-in for Minecraft's LiquidBlock (Forge's form that takes the fluid as a supplier).
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Nothing here schedules fluid ticks; the game's liquid block does so when placed or when a
 * neighbor changes, which makes the fluid spread.
 */
public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
    public static final IntegerProperty f_54688_ = LEVEL;

    private final Supplier<? extends FlowingFluid> supplier;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, Properties properties) {
        super(properties);
        this.supplier = fluid;
    }

    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        this(() -> fluid, properties);
    }

    public FlowingFluid getFluid() {
        return supplier.get();
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LEVEL);
    }

    /** Level 0 is the source, 1-7 flowing with amount 8 - level, 8 and above falling. */
    public FluidState m_5888_(BlockState state) {
        int level = state.m_61143_(LEVEL);
        FlowingFluid fluid = getFluid();
        if (level == 0) {
            return fluid.m_76068_(false);
        }
        return level >= 8 ? fluid.m_75953_(8, true) : fluid.m_75953_(8 - level, false);
    }

    /** Takes a source out of the level into its bucket; anything else gives nothing. */
    public net.minecraft.world.item.ItemStack m_142598_(net.minecraft.world.level.LevelAccessor level, net.minecraft.core.BlockPos pos, BlockState state) {
        if (state.m_61143_(LEVEL) != 0) {
            return net.minecraft.world.item.ItemStack.EMPTY;
        }
        level.setBlock(pos, Blocks.f_50016_.m_49966_(), 11);
        return new net.minecraft.world.item.ItemStack(getFluid().getBucket());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }
}
