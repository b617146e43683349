// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    private static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.createRegistryKey(new ResourceLocation("block"));
    public static final TagKey<Block> MINEABLE_WITH_AXE = create("mineable/axe");
    public static final TagKey<Block> MINEABLE_WITH_HOE = create("mineable/hoe");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = create("mineable/shovel");

    public static final TagKey<Block> LOGS = create("logs");
    public static final TagKey<Block> LEAVES = create("leaves");
    public static final TagKey<Block> REPLACEABLE_PLANTS = create("replaceable_plants");
    public static final TagKey<Block> f_13106_ = LOGS;
    public static final TagKey<Block> f_13035_ = LEAVES;
    public static final TagKey<Block> f_13073_ = REPLACEABLE_PLANTS;
    public static final TagKey<Block> f_144280_ = MINEABLE_WITH_AXE;
    public static final TagKey<Block> f_144281_ = MINEABLE_WITH_HOE;
    public static final TagKey<Block> f_144282_ = MINEABLE_WITH_PICKAXE;
    public static final TagKey<Block> f_144283_ = MINEABLE_WITH_SHOVEL;

    private static TagKey<Block> create(String name) {
        return TagKey.create(BLOCK, new ResourceLocation(name));
    }
}
