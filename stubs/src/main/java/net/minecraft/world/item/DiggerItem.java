// Stand-in for Minecraft's DiggerItem: the tier's speed on its tag's blocks.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    private final float attackDamage;
    private final float attackSpeed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.attackDamage = attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return state.is(blocks) ? m_43314_().m_6624_() : 1.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // Checks only the tag; Minecraft's DiggerItem also refuses blocks that need a higher tier.
        return state.is(blocks);
    }
}
