// Stand-in for Minecraft's Block: its properties, states and tags.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
    /** Every block state made so far, by id (m_49956_). */
    private static final List<BlockState> STATE_IDS = new CopyOnWriteArrayList<>();

    private final Set<TagKey<Block>> tags = new HashSet<>();
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.stateDefinition = builder.create((owner, values, def) -> {
            @SuppressWarnings("unchecked")
            BlockState state = new BlockState(owner, values, (StateDefinition<Block, BlockState>) def);
            // Ids follow the order in which states are built, for every block constructed; the
            // game numbers only registered blocks' states, in registry order.
            STATE_IDS.add(state);
            return state;
        });
        this.defaultState = stateDefinition.any();
    }

    /** Binds the block to tags, as the game does when it loads its tag data. */
    public Block withTags(Set<TagKey<Block>> tags) {
        this.tags.addAll(tags);
        return this;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    @Override
    public Item asItem() {
        return Item.BY_BLOCK.get(this);
    }

    public int getExpDrop(BlockState state, net.minecraft.world.level.LevelReader level, net.minecraft.util.RandomSource random, BlockPos pos, int fortune, int silkTouch) {
        return 0;
    }

    public static int m_49956_(BlockState state) {
        return state == null ? 0 : Math.max(0, STATE_IDS.indexOf(state));
    }

    /** Drops the block's item at pos, the stand-in for its loot table. */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        // Tool, entity and block entity go unused; the game hands them to the loot table.
        if (!level.isClientSide && !state.getBlock().properties.noLootTable) {
            Item item = state.getBlock().asItem();
            if (item != null) {
                m_49840_(level, pos, new ItemStack(item));
            }
        }
    }

    /** dropResources: the same drop, where the accessor is a level. */
    public static void m_49892_(BlockState state, net.minecraft.world.level.LevelAccessor level, BlockPos pos, BlockEntity blockEntity) {
        if (level instanceof Level l) {
            m_49881_(state, l, pos, blockEntity, null, ItemStack.EMPTY);
        }
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (!level.isClientSide && !stack.isEmpty()) {
            // Drops at the exact centre without the block-drops game rule check; the game jitters
            // the spot and honors that rule.
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
        }
    }

    public void m_49805_(ServerLevel level, BlockPos pos, int amount) {
        if (amount > 0) {
            // One orb and no game rule check; the game splits the amount over several orbs.
            level.addFreshEntity(new ExperienceOrb(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, amount));
        }
    }

    @Override
    public String toString() {
        net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (id != null ? id : getClass().getSimpleName()) + "}";
    }
}
