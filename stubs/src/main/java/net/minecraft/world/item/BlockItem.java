// Stand-in for Minecraft's BlockItem: the block it places.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this); // the game's block-to-item map, which Forge fills when the item registers
    }

    /** Places the block on the clicked block (or in it when it is air or liquid) and uses one item up unless creative. */
    @Override
    public net.minecraft.world.InteractionResult useOn(net.minecraft.world.item.context.UseOnContext context) {
        net.minecraft.world.level.Level level = context.getLevel();
        net.minecraft.core.BlockPos pos = context.getClickedPos();
        if (!replaceable(level.getBlockState(pos))) {
            pos = pos.relative(context.getClickedFace());
        }
        if (!replaceable(level.getBlockState(pos)) || !level.setBlock(pos, block.defaultBlockState(), 11)) {
            return net.minecraft.world.InteractionResult.FAIL;
        }
        if (context.getPlayer() == null || !context.getPlayer().getAbilities().instabuild) {
            context.getItemInHand().shrink(1);
        }
        return net.minecraft.world.InteractionResult.SUCCESS;
    }

    private static boolean replaceable(net.minecraft.world.level.block.state.BlockState state) {
        return state.isAir() || state.getBlock() instanceof net.minecraft.world.level.block.LiquidBlock;
    }
}
