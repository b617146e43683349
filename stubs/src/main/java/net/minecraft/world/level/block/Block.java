// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState;

    public Block(Set<TagKey<Block>> tags) {
        this.tags = Set.copyOf(tags);
        this.defaultState = new BlockState(this);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }
}
