/*
 * Server-side helpers for a tool and its armour: vein mining, tree felling, smelting lookup,
 * tilling, bonemeal and a full-armour-set check. Vein mining recurses through the 26 neighbours
 * and breaks each match as it goes. Tree felling first collects logs by an upward and sideways
 * search, then collects leaves within a 5x5x5 box of each log, and only then edits the world, so
 * the search sees the tree intact. The recursive searches are bounded by depth and set-size caps,
 * and the methods keep no state between calls.
 */
package com.dalravan.forever_love_sword.common;

import com.dalravan.forever_love_sword.init.ModItems;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class CommonUtils {

    /**
     * 递归连锁挖掘
     *
     * @param level 世界
     * @param pos 当前方块位置
     * @param targetBlock 目标方块类型
     * @param player 玩家
     * @param depth 递归深度（防止无限递归）
     */
    public static void veinMine(Level level, BlockPos pos, Block targetBlock,
                                Player player, ItemStack tool, int depth) {
        // 防止栈溢出，递归深度限制
        if (depth > 64) return;

        // The client-side check repeats on every recursive call, and it is what makes the later
        // casts to ServerLevel hold.
        if (level.f_46443_) return; // 客户端不处理

        // 检查周围相邻的26个方块（除了中心方块）
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    // Diagonal neighbours are included, so 26 positions are examined around each
                    // visited block.
                    if (x == 0 && y == 0 && z == 0) continue;

                    BlockPos checkPos = pos.m_7918_(x, y, z);
                    BlockState checkState = level.m_8055_(checkPos);
                    // Each matching block is set to air before the recursive call, so it no longer
                    // matches when another branch reaches it. That replacement, rather than a
                    // visited set, stops revisits, while depth > 64 caps the chain length.
                    Block checkBlock = checkState.m_60734_();

                    // 检查是否是相同类型的方块
                    if (checkBlock == targetBlock && checkState.m_204336_(BlockTags.f_144282_)) {
                        // 获取掉落物
                        Block.m_49881_(checkState,level,checkPos,level.m_7702_(checkPos),player,tool);

                        // 获取经验值
                        int exp = checkState.getExpDrop(level, level.f_46441_, checkPos,0,0);
                        // Orbs are spawned only for a positive amount; the experience query is
                        // given zero for both trailing arguments.
                        if (exp > 0) {
                            checkBlock.m_49805_((ServerLevel) level, checkPos, exp);
                        }

                        // 破坏方块
                        level.m_7731_(checkPos, Blocks.f_50016_.m_49966_(), 3);

                        // 播放音效和粒子
                        level.m_46796_(2001, checkPos, Block.m_49956_(checkState));

                        // 递归处理相邻方块
                        veinMine(level, checkPos, targetBlock, player, tool, depth + 1);
                    }
                }
            }
        }
    }

    /**
     * 连锁砍树，基于邻居方块
     *
     * @param level 世界
     * @param startPos 起始方块
     */
    public static void cutWholeTree(Level level, BlockPos startPos, Player player, ItemStack tool) {
        // Client levels return before anything is collected or broken.
        if (level.f_46443_) return;

        Set<BlockPos> treeLogs = new HashSet<>();
        Set<BlockPos> treeLeaves = new HashSet<>();

        // The search starts at depth 0 from the broken position and fills treeLogs in place.
        findTreeLogs(level, startPos, treeLogs, 0);

        // Leaves are gathered for every log before any block is removed, so all logs still count
        // as exclusions in findLeaves.
        for (BlockPos logPos : treeLogs) {
            findLeaves(level, logPos, treeLeaves, treeLogs);
        }

        // Each log drops exactly one item of its own block type, gives experience if any, and is
        // then set to air with the break effect.
        for (BlockPos logPos : treeLogs) {
            BlockState logState = level.m_8055_(logPos);
            Block logBlock = logState.m_60734_();

            Block.m_49840_(level, logPos, new ItemStack(logBlock));

            int exp = logState.getExpDrop(level, level.f_46441_, logPos, 0, 0);
            if (exp > 0) {
                logBlock.m_49805_((ServerLevel) level, logPos, exp);
            }

            level.m_7731_(logPos, Blocks.f_50016_.m_49966_(), 3);
            level.m_46796_(2001, logPos, Block.m_49956_(logState));
        }

        // Each leaf position is re-read and cleared only if it still carries the leaf tag; leaves
        // are removed without drops or experience.
        for (BlockPos leafPos : treeLeaves) {
            BlockState leafState = level.m_8055_(leafPos);
            if (leafState.m_204336_(BlockTags.f_13035_)) {
                level.m_7731_(leafPos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
    }

    /**
     * The search moves only up or sideways, so logs below startPos are never found. The size cap
     * is checked before adding: at 500 entries one more is still added, so at most 501 logs are
     * collected.
     */
    private static void findTreeLogs(Level level, BlockPos pos, Set<BlockPos> logs, int depth) {
        if (depth > 128) return;
        if (logs.size() > 500) return; // 原木数量限制

        if (logs.contains(pos)) return;

        BlockState state = level.m_8055_(pos);

        // A non-matching block ends this branch without being recorded.
        if (!state.m_204336_(BlockTags.f_13106_)) return; // 不是原木，停止搜索

        // The position is added before recursing, so the contains check above stops cycles between
        // neighbouring logs.
        logs.add(pos);

        // 检查正上方
        findTreeLogs(level, pos.m_7494_(), logs, depth + 1);

        // 只检查水平和次上方的邻居（不检查下方和对角线下方）
        for (int x = -1; x <= 1; x++) {
            // Besides the block directly above, the 8 horizontal neighbours are tried at the same
            // height and one block up, giving 17 candidates per log.
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0) continue;

                // 水平层
                findTreeLogs(level, pos.m_7918_(x, 0, z), logs, depth + 1);
                // 次上方层
                findTreeLogs(level, pos.m_7918_(x, 1, z), logs, depth + 1);
            }
        }
    }

    private static void findLeaves(Level level, BlockPos logPos, Set<BlockPos> leaves, Set<BlockPos> logs) {
        // The cap is checked only on entry, while one call scans up to 125 positions, so the set
        // can end up to 125 entries past 1000.
        if (leaves.size() > 1000) return; // 树叶数量限制

        // 在树木周围 5x5x5 范围内搜索树叶
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos checkPos = logPos.m_7918_(x, y, z);

                    // Logs and already-found leaves are skipped, so each position is recorded
                    // once.
                    if (logs.contains(checkPos) || leaves.contains(checkPos)) continue;

                    BlockState state = level.m_8055_(checkPos);
                    if (state.m_204336_(BlockTags.f_13035_)) {
                        leaves.add(checkPos);
                    }
                }
            }
        }
    }

    /**
     * 获取方块的冶炼产物
     * @param block 方块对象（如 Blocks.STONE）
     * @param level 世界对象
     * @return 冶炼结果ItemStack（若无配方则返回EMPTY）
     */
    public static ItemStack getSmeltingResult(Block block, Level level) {
        // The block is wrapped as a one-item container and matched against smelting recipes in the
        // level's recipe manager.
        ItemStack itemStack = new ItemStack(block);
        Optional<SmeltingRecipe> recipeOptional = level.m_7465_()
                .m_44015_(RecipeType.f_44108_,
                        new SimpleContainer(itemStack),
                        level);
        // With a matching recipe its result is copied; otherwise the empty stack is returned, and
        // the final copy applies to either branch.
        return recipeOptional.map((recipe) -> recipe.m_8043_(level.m_9598_()).m_41777_()).orElse(ItemStack.f_41583_)
                .m_41777_();
    }

    /**
     * Converts one of five accepted ground blocks into a fixed replacement block. It returns true
     * only when the block was changed, and false for any other block or an obstructed space above.
     */
    public static boolean tillSoil(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();

        // 仅允许特定类型的土壤方块
        if (block == Blocks.f_50440_ || block == Blocks.f_50493_ ||
                block == Blocks.f_50546_ || block == Blocks.f_152481_ || block == Blocks.f_152549_) {
            // The block above must be air or carry the plant tag checked below; otherwise nothing
            // changes.
            BlockState above = level.m_8055_(pos.m_7494_());

            // 上方必须是空气或允许种植的植物
            if (above.m_60795_() || above.m_204336_(BlockTags.f_13073_)) {
                level.m_7731_(pos, Blocks.f_50093_.m_49966_(), 3);
                level.m_5594_(null, pos, SoundEvents.f_11955_, SoundSource.BLOCKS, 1.0F, 1.0F);

                // The sound call runs on either side, but particles are sent only from a server
                // level: 3 particles at the top centre of the block, spread 0.3, 0.1, 0.3.
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123748_,
                            pos.m_123341_() + 0.5, pos.m_123342_() + 1,
                            pos.m_123343_() + 0.5, 3,
                            0.3, 0.1, 0.3, 0.0);
                }
                return true;
            }
        }
        return false;
    }


    /**
     * 对方块施加骨粉效果
     */
    public static boolean applyBonemeal(Level level, BlockPos pos) {
        // Returns true only when the block is bonemealable, both checks pass and growth has run.
        // The second check receives the level's random source.
        BlockState state = level.m_8055_(pos);

        // 判断当前方块是否是一个可生长的方块
        if (state.m_60734_() instanceof BonemealableBlock bonemealable) {

            // 判断方块是否可以成功应用骨粉，如果可以，则生长
            if (bonemealable.m_7370_(level, pos, state, false)
                    && bonemealable.m_214167_(level, level.f_46441_, pos, state)) {

                // 真正的生长处理
                bonemealable.m_214148_(
                        (ServerLevel) level,
                        level.f_46441_,
                        pos,
                        state
                );

                ((ServerLevel) level).m_8767_(
                        ParticleTypes.f_123748_,
                        pos.m_123341_() + 0.5,
                        pos.m_123342_() + 0.5,
                        pos.m_123343_() + 0.5,
                        8, 0.4, 0.4, 0.4, 0.0
                );

                // Play sound
                level.m_5594_(null, pos, SoundEvents.f_144074_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return true;
            }
        }
        return false;
    }

    /**
     * 检查玩家是否穿戴全套 Forever Love 盔甲
     */
    public static boolean hasForeverLoveArmor(Player player) {
        // A null player or a missing inventory or armour list counts as not wearing the set.
        if (player == null) return false;

        if (player.m_150109_() == null || player.m_150109_().f_35975_ == null) return false;

        // Armour slot indexes run from 3 for the head down to 0 for the feet. Each slot must hold
        // exactly the matching registered item, so an empty slot or any other item gives false.
        return player.m_150109_().m_36052_(3).m_41720_() == ModItems.FOREVER_LOVE_HELMET.get() &&
                player.m_150109_().m_36052_(2).m_41720_() == ModItems.FOREVER_LOVE_CHESTPLATE.get() &&
                player.m_150109_().m_36052_(1).m_41720_() == ModItems.FOREVER_LOVE_LEGGINGS.get() &&
                player.m_150109_().m_36052_(0).m_41720_() == ModItems.FOREVER_LOVE_BOOTS.get();
    }
}
