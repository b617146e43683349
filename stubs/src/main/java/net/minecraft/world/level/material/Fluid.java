// Stand-in for Minecraft's Fluid with Forge's fluid type.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraftforge.fluids.FluidType;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        m_7180_(builder);
        this.stateDefinition = builder.create((owner, values, def) -> {
            @SuppressWarnings("unchecked")
            StateDefinition<Fluid, FluidState> d = (StateDefinition<Fluid, FluidState>) def;
            return new FluidState(owner, values, d);
        });
        this.defaultFluidState = stateDefinition.any();
    }

    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    public final FluidState m_76145_() {
        return defaultFluidState;
    }

    public final FluidState defaultFluidState() {
        return defaultFluidState;
    }

    /**
     * Always the empty type here; Forge maps each vanilla fluid to its own type, so water gives
     * the water type.
     */
    public FluidType getFluidType() {
        return FluidType.EMPTY;
    }

    public abstract Item m_6859_();

    public abstract boolean m_5486_(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction);

    public abstract int m_6718_(LevelReader level);

    protected abstract float m_6752_();

    public abstract float m_6098_(FluidState state, BlockGetter level, BlockPos pos);

    public abstract float m_7427_(FluidState state);

    protected abstract BlockState m_5804_(FluidState state);

    public abstract boolean m_7444_(FluidState state);

    public abstract int m_7430_(FluidState state);

    public boolean m_6212_(Fluid fluid) {
        return fluid == this;
    }

    protected net.minecraft.core.particles.ParticleOptions m_7792_() {
        return null;
    }

    protected boolean m_6685_() {
        return false;
    }

    public Item getBucket() {
        return m_6859_();
    }

    @Override
    public String toString() {
        net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.FLUID.getKey(this);
        return "Fluid{" + (id != null ? id : getClass().getName()) + "}";
    }
}
