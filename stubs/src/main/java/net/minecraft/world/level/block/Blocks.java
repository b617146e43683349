// Stand-in for Minecraft's Blocks: the vanilla blocks that the mod names, with their tags.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    /**
     * Each block gets only some of the tags that the game's tag data gives it.
     */
    private static final Set<TagKey<Block>> PICKAXE = Set.of(BlockTags.MINEABLE_WITH_PICKAXE);
    private static final Set<TagKey<Block>> SHOVEL = Set.of(BlockTags.MINEABLE_WITH_SHOVEL);
    private static final Set<TagKey<Block>> PLANT = Set.of(BlockTags.REPLACEABLE_PLANTS);

    /**
     * Air, bedrock and water lack the game's noLootTable here, so Block's drop helper does not
     * skip them.
     */
    public static final Block f_50016_ = block(Properties.of().m_60910_().m_280170_(), Set.of());
    public static final Block AIR = f_50016_;
    /**
     * Stone, smooth stone, polished andesite, white concrete and the spawner lack the game's
     * requiresCorrectToolForDrops.
     */
    public static final Block f_50069_ = block(Properties.of().m_60913_(1.5F, 6.0F), PICKAXE);
    public static final Block STONE = f_50069_;
    /**
     * The game's grass block and cherry leaves tick randomly; neither is set to here.
     */
    public static final Block f_50440_ = block(Properties.of().m_60978_(0.6F), SHOVEL);
    public static final Block GRASS_BLOCK = f_50440_;
    public static final Block f_50493_ = block(Properties.of().m_60978_(0.5F), SHOVEL);
    public static final Block DIRT = f_50493_;
    public static final Block f_50546_ = block(Properties.of().m_60978_(0.5F), SHOVEL);
    public static final Block f_152481_ = block(Properties.of().m_60978_(0.65F), SHOVEL);
    public static final Block f_152549_ = block(Properties.of().m_60978_(0.5F), SHOVEL);
    public static final Block f_50093_ = block(Properties.of().m_60978_(0.6F), SHOVEL);
    public static final Block FARMLAND = f_50093_;
    public static final Block f_49992_ = block(Properties.of().m_60978_(0.5F), SHOVEL);
    public static final Block SAND = f_49992_;
    public static final Block f_50752_ = block(Properties.of().m_60913_(-1.0F, 3600000.0F), Set.of());
    public static final Block BEDROCK = f_50752_;
    public static final Block f_50470_ = block(Properties.of().m_60913_(2.0F, 6.0F), PICKAXE);
    public static final Block SMOOTH_STONE = f_50470_;
    public static final Block f_50387_ = block(Properties.of().m_60913_(1.5F, 6.0F), PICKAXE);
    public static final Block POLISHED_ANDESITE = f_50387_;
    public static final Block f_50542_ = block(Properties.of().m_60978_(1.8F), PICKAXE);
    public static final Block WHITE_CONCRETE = f_50542_;
    public static final LiquidBlock f_49990_ = new LiquidBlock(Fluids.f_76193_, Properties.of().m_60910_().m_280170_().m_278788_().m_60978_(100.0F));
    public static final LiquidBlock WATER = f_49990_;
    public static final Block f_50196_ = block(Properties.of().m_60955_(), PLANT);
    public static final Block LILY_PAD = f_50196_;
    public static final Block f_50114_ = block(Properties.of().m_60910_(), PLANT);
    public static final Block ALLIUM = f_50114_;
    public static final Block f_50119_ = block(Properties.of().m_60910_(), PLANT);
    public static final Block PINK_TULIP = f_50119_;
    public static final Block f_50120_ = block(Properties.of().m_60910_(), PLANT);
    public static final Block OXEYE_DAISY = f_50120_;
    public static final Block f_50357_ = block(Properties.of().m_60910_(), PLANT);
    public static final Block ROSE_BUSH = f_50357_;
    public static final Block f_50358_ = block(Properties.of().m_60910_(), PLANT);
    public static final Block PEONY = f_50358_;
    public static final Block f_271445_ = block(Properties.of().m_60910_(), PLANT);
    public static final Block PINK_PETALS = f_271445_;
    public static final Block f_271170_ = block(Properties.of().m_60978_(2.0F), Set.of(BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE));
    public static final Block CHERRY_LOG = f_271170_;
    public static final LeavesBlock f_271115_ = new LeavesBlock(Properties.of().m_60978_(0.2F).m_60955_());
    public static final LeavesBlock CHERRY_LEAVES = f_271115_;
    public static final Block SPAWNER = new SpawnerBlock(Properties.of().m_60978_(5.0F).m_60955_());

    static {
        f_271115_.withTags(Set.of(BlockTags.LEAVES, BlockTags.MINEABLE_WITH_HOE));
        SPAWNER.withTags(PICKAXE);
    }

    private static Block block(Properties properties, Set<TagKey<Block>> tags) {
        return new Block(properties).withTags(tags);
    }
}
