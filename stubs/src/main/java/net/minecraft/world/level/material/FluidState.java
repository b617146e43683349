// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid fluid, Map<Property<?>, Comparable<?>> values, StateDefinition<Fluid, FluidState> definition) {
        super(fluid, values, definition);
    }

    public Fluid getType() {
        return owner;
    }

    public boolean isEmpty() {
        return owner == Fluids.f_76191_;
    }

    public boolean isSource() {
        return owner.m_7444_(this);
    }

    public int getAmount() {
        return owner.m_7430_(this);
    }

    public float getHeight(BlockGetter level, BlockPos pos) {
        return owner.m_6098_(this, level, pos);
    }

    public float getOwnHeight() {
        return owner.m_7427_(this);
    }

    public BlockState createLegacyBlock() {
        return owner.m_5804_(this);
    }

    public Fluid m_76152_() {
        return getType();
    }

    public boolean m_76178_() {
        return isEmpty();
    }

    public boolean m_76170_() {
        return isSource();
    }

    public int m_76186_() {
        return getAmount();
    }

    public float m_76155_(BlockGetter level, BlockPos pos) {
        return getHeight(level, pos);
    }
}
