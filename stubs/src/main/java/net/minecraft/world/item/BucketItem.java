// Stand-in for Minecraft's BucketItem with Forge's fluid-supplier constructor.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Properties properties) {
        super(properties);
        this.fluidSupplier = fluid;
    }

    public Fluid getFluid() {
        return fluidSupplier.get();
    }

    /**
     * As the game's bucket: empty, it picks up the source the player looks at into that fluid's
     * bucket; filled, it places its source beside the block looked at and gives the empty bucket back.
     */
    @Override
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level,
            net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        boolean empty = getFluid() == net.minecraft.world.level.material.Fluids.EMPTY;
        net.minecraft.world.phys.BlockHitResult hit = getPlayerPOVHitResult(level, player,
                empty ? net.minecraft.world.level.ClipContext.Fluid.SOURCE_ONLY : net.minecraft.world.level.ClipContext.Fluid.NONE);
        if (hit.getType() != net.minecraft.world.phys.HitResult.Type.BLOCK) {
            return net.minecraft.world.InteractionResultHolder.pass(stack);
        }
        boolean creative = player.getAbilities().instabuild;
        if (empty) {
            net.minecraft.world.level.block.state.BlockState state = level.getBlockState(hit.getBlockPos());
            ItemStack filled = state.getBlock() instanceof net.minecraft.world.level.block.LiquidBlock liquid
                    ? liquid.m_142598_(level, hit.getBlockPos(), state) : ItemStack.EMPTY;
            if (filled.isEmpty()) {
                return net.minecraft.world.InteractionResultHolder.fail(stack);
            }
            if (creative) {
                player.getInventory().add(filled);
                return net.minecraft.world.InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
            }
            stack.shrink(1);
            if (!stack.isEmpty()) {
                player.getInventory().add(filled);
            }
            return net.minecraft.world.InteractionResultHolder.sidedSuccess(stack.isEmpty() ? filled : stack, level.isClientSide);
        }
        // This stub always places beside the face looked at, while the game first tries the block
        // looked at, filling it if waterloggable, and removes water placed in ultrawarm
        // dimensions.
        net.minecraft.core.BlockPos pos = hit.getBlockPos().relative(hit.getDirection());
        net.minecraft.world.level.block.state.BlockState there = level.getBlockState(pos);
        // Only air or a liquid block may take the fluid here, while the game accepts any block
        // that can be replaced.
        if (!(there.isAir() || there.getBlock() instanceof net.minecraft.world.level.block.LiquidBlock)
                || !level.setBlock(pos, getFluid().defaultFluidState().createLegacyBlock(), 11)) {
            return net.minecraft.world.InteractionResultHolder.fail(stack);
        }
        return net.minecraft.world.InteractionResultHolder.sidedSuccess(creative ? stack : new ItemStack(Items.BUCKET), level.isClientSide);
    }
}
