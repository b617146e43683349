/*
 * Holds an 82-slot item handler for a crafting table. Slots 0-80 form a 9x9 grid stored row by row
 * (x + y * 9), and slot 81 holds a preview of the matched result. Every grid change runs
 * updateRecipe on the server. It copies the grid into a SimpleContainer, looks up a
 * STARSHINE_OATH_TABLE_TYPE recipe and writes either its result or ItemStack.f_41583_ into slot
 * 81. Inputs are used up along two paths: onResultTaken takes one item from each filled cell,
 * while consumeIngredientsForResult places shaped recipes at any offset, optionally mirrored, or
 * matches shapeless ones. Unsided capability access sees all 82 slots; sided access sees only the
 * grid.
 */
package com.dalravan.forever_love_sword.entity.block;

import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.common.menu.StarshineOathTableMenu;
import com.dalravan.forever_love_sword.init.ModBlockEntities;
import com.dalravan.forever_love_sword.init.ModRecipeTypes;
import com.dalravan.forever_love_sword.recipe.StarshineOathTableRecipe;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.RangedWrapper;

import org.jetbrains.annotations.NotNull;

public class StarshineOathTableBlockEntity extends BlockEntity implements MenuProvider {
    @Override
    public Component m_5446_() {
        return ColorText.rainbowGradient("星辉誓约台");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int windowId, Inventory playerInventory, Player player) {
        return new StarshineOathTableMenu(windowId, playerInventory, this, f_58858_);
    }

    public StarshineOathTableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STARSHINE_OATH_TABLE.get(), pos, state);
    }

    /**
     * Both capability holders stay empty until onLoad fills them, so getCapability returns an
     * empty LazyOptional for any request made before that.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    // 侧面（漏斗等）只能访问9x9区域，不含结果预览格
    private LazyOptional<IItemHandler> lazyGridHandler = LazyOptional.empty();

    // 物品存储
    private final ItemStackHandler itemHandler = new ItemStackHandler(82) { // 81格 + 1结果格
        // Fires on every slot write. Writes to slot 81 come from updateRecipe itself, so the slot
        // < 81 guard stops them from starting another recipe lookup.
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            if (slot < 81) { // 只有9x9区域变化时才检查配方
                updateRecipe();
            }
        }
    };

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side gets the full handler including slot 81; every real side gets the ranged
            // grid view.
            return (side == null ? lazyItemHandler : lazyGridHandler).cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        // RangedWrapper's upper bound is exclusive, so this view exposes slots 0-80 and sided
        // access can neither insert into nor extract from the preview slot.
        lazyGridHandler = LazyOptional.of(() -> new RangedWrapper(itemHandler, 0, 81));
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Both holders are invalidated so that references handed out earlier stop resolving to
        // this handler.
        lazyItemHandler.invalidate();
        lazyGridHandler.invalidate();
    }

    public void updateRecipe() {
        // Matching runs only when f_58857_ is set and m_5776_() is false; otherwise slot 81 keeps
        // whatever it last held.
        if (f_58857_ == null || f_58857_.m_5776_()) return;

        // 创建配方检查容器（只有9x9区域）
        SimpleContainer container = new SimpleContainer(81);
        // The recipe lookup takes a Container, so the 81 grid stacks are placed into a fresh
        // SimpleContainer; slot 81 is left out, so the preview never counts as an input.
        for (int i = 0; i < 81; i++) {
            container.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        // 查找匹配的配方
        Optional<StarshineOathTableRecipe> recipe = f_58857_.m_7465_()
                .m_44015_(ModRecipeTypes.STARSHINE_OATH_TABLE_TYPE.get(), container, f_58857_);

        if (recipe.isPresent()) {
            // The result is computed from the same container that matched, with f_58857_.m_9598_()
            // passed along.
            ItemStack result = recipe.get().m_5874_(container, f_58857_.m_9598_());
            itemHandler.setStackInSlot(81, result);
        } else {
            // With no match the preview is cleared, so slot 81 stops showing the last result once
            // the grid no longer matches.
            itemHandler.setStackInSlot(81, ItemStack.f_41583_);
        }
    }

    // 玩家拿取结果时消耗原材料
    public void onResultTaken(Player player, ItemStack result) {
        // Same guard as updateRecipe, so nothing is consumed on the client side.
        if (f_58857_ == null || f_58857_.m_5776_()) return;

        SimpleContainer container = new SimpleContainer(81);
        for (int i = 0; i < 81; i++) {
            container.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        // The recipe is looked up again from the current grid instead of reading slot 81, so
        // nothing is consumed if the grid no longer matches.
        Optional<StarshineOathTableRecipe> recipe = f_58857_.m_7465_()
                .m_44015_(ModRecipeTypes.STARSHINE_OATH_TABLE_TYPE.get(), container, f_58857_);

        if (recipe.isPresent()) {
            // 9x9区域内每个非空格子各消耗一个物品
            for (int i = 0; i < 81; i++) {
                ItemStack stack = itemHandler.getStackInSlot(i);
                if (!stack.m_41619_()) {
                    // Every non-empty cell loses exactly one item, whatever the recipe's layout,
                    // and a cell holding one item becomes empty. Writing back through
                    // setStackInSlot fires onContentsChanged, which re-runs updateRecipe for each
                    // cell.
                    stack.m_41774_(1);
                    itemHandler.setStackInSlot(i, stack);
                }
            }
            // A final refresh recomputes slot 81 from the reduced grid.
            updateRecipe();
        }
    }

    public void drops() {
        // The grid only: slot 81 is a preview of a result not yet made.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots() - 1);
        for (int i = 0; i < itemHandler.getSlots() - 1; i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        // Containers.m_19002_ receives the grid copy at f_58857_ and f_58858_; the handler itself
        // is not cleared in this method.
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        // The handler is stored under the key "inventory", which m_142466_ reads back; renaming
        // the key on only one side loses saved contents.
        nbt.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
    }

    public Optional<StarshineOathTableRecipe> getCurrentRecipe() {
        // Unlike updateRecipe, this lookup has only a null check and no client-side guard;
        // getSlots() - 1 gives the 81 grid slots.
        if (f_58857_ == null) return Optional.empty();

        Container container = new SimpleContainer(itemHandler.getSlots() - 1);
        for (int i = 0; i < container.m_6643_(); i++) {
            container.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        return f_58857_.m_7465_().m_44015_(ModRecipeTypes.STARSHINE_OATH_TABLE_TYPE.get(), container, f_58857_);
    }

    // 检查给定位置和镜像状态是否匹配有序配方
    private boolean matchesShapedAt(StarshineOathTableRecipe recipe, int startX, int startY, boolean mirrored) {
        // All 81 cells are tested, not only the footprint. A cell outside the placed recipe is
        // checked against Ingredient.f_43901_, so the whole grid must agree with this one
        // placement, and any failing cell returns false at once.
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                int recipeX = x - startX;
                int recipeY = y - startY;

                Ingredient ingredient = Ingredient.f_43901_;

                // 处理配方的边界和索引
                if (recipeX >= 0 && recipeY >= 0 &&
                        recipeX < recipe.width && recipeY < recipe.height) {

                    // For a worked case, take width 3 with recipeX 0 and recipeY 1: the index is 3
                    // - 0 - 1 + 1 * 3 = 5, the last entry of row 1.
                    if (mirrored) {
                        // 镜像状态下，从右向左映射
                        // 原始X位置 = 配方宽度 - 1 - 当前X位置
                        ingredient = recipe.m_7527_().get(
                                recipe.width - recipeX - 1 + recipeY * recipe.width
                        );
                    } else {
                        // 正常状态
                        ingredient = recipe.m_7527_().get(recipeX + recipeY * recipe.width);
                    }
                }

                // 获取当前格子的物品
                ItemStack stack = itemHandler.getStackInSlot(x + y * 9);

                // 必须完全匹配
                if (!ingredient.test(stack)) {
                    return false;
                }
            }
        }
        return true;
    }
    // 辅助方法：检查形状配方是否匹配（可以任意位置、镜像）
    private boolean matchesShapedRecipe(StarshineOathTableRecipe recipe) {
        // Offsets run from 0 to 9 - width inclusive, so the footprint always stays inside the
        // grid. A 3x3 recipe is tried at 7 x 7 = 49 positions, each plain and mirrored.
        for (int i = 0; i <= 9 - recipe.width; i++) {
            for (int j = 0; j <= 9 - recipe.height; j++) {
                if (matchesShapedAt(recipe, i, j, false) || matchesShapedAt(recipe, i, j, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 确保在合成时正确消耗物品
    public void consumeIngredientsForResult(Player player, ItemStack result) {
        // Nothing is consumed when the current grid matches no recipe.
        Optional<StarshineOathTableRecipe> recipeOpt = getCurrentRecipe();
        if (recipeOpt.isPresent()) {
            StarshineOathTableRecipe recipe = recipeOpt.get();

            // 根据配方类型消耗物品
            if (recipe.shaped) {
                // Shaped recipes take items only from the cells of the matched placement;
                // shapeless ones take one item for each ingredient.
                consumeShapedIngredients(recipe);
            } else {
                consumeShapelessIngredients(recipe);
            }

            // 标记为脏数据
            m_6596_();

            // 通知客户端更新
            if (f_58857_ != null) {
                f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
            }
        }
    }

    private void consumeShapedIngredients(StarshineOathTableRecipe recipe) {
        // 找到配方在二维数组中的位置
        for (int i = 0; i <= 9 - recipe.width; i++) {
            for (int j = 0; j <= 9 - recipe.height; j++) {
                // Both orientations are tested at each offset, and the scan stops at the first
                // offset where either matches. If both match, mirroredMatch is true and the
                // mirrored indices drive consumption.
                boolean normalMatch = matchesShapedAt(recipe, i, j, false);
                boolean mirroredMatch = matchesShapedAt(recipe, i, j, true);

                if (normalMatch || mirroredMatch) {
                    // 消耗材料
                    consumeAtPosition(recipe, i, j, mirroredMatch);
                    // Returning after the first hit consumes a single placement; with no hit the
                    // grid is left untouched.
                    return;
                }
            }
        }
    }

    private void consumeShapelessIngredients(StarshineOathTableRecipe recipe) {
        // A mutable copy of the ingredient list lets each ingredient be removed once used, so no
        // ingredient is matched twice.
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        ingredients.addAll(recipe.m_7527_());

        // 遍历所有格子，消耗匹配的材料
        for (int i = 0; i < itemHandler.getSlots() - 1; i++) {
            // Cells are scanned row by row and each gives at most one item. Matching is greedy: a
            // stack goes to the first remaining ingredient it satisfies. For example, ingredients
            // [A-or-B, A] with cells holding A then B use A-or-B for the A; B then fails against
            // the remaining A and is not consumed.
            ItemStack stack = itemHandler.getStackInSlot(i);
            if (!stack.m_41619_()) {
                // 检查这个物品是否匹配任何配方材料
                for (int j = 0; j < ingredients.size(); j++) {
                    if (ingredients.get(j).test(stack)) {
                        // 消耗一个物品
                        itemHandler.extractItem(i, 1, false);
                        ingredients.remove(j);
                        break;
                    }
                }
            }
        }
    }

    // 在特定位置消耗配方材料
    private void consumeAtPosition(StarshineOathTableRecipe recipe, int startX, int startY, boolean mirrored) {
        // Uses the same footprint and mirror indexing as matchesShapedAt, so items are taken from
        // the cells that the matching step paired with each ingredient.
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                int recipeX = x - startX;
                int recipeY = y - startY;

                // 只处理配方区域内的物品
                if (recipeX >= 0 && recipeY >= 0 &&
                        recipeX < recipe.width && recipeY < recipe.height) {

                    Ingredient ingredient;

                    if (mirrored) {
                        // 镜像状态下获取正确材料
                        ingredient = recipe.m_7527_().get(
                                recipe.width - recipeX - 1 + recipeY * recipe.width
                        );
                    } else {
                        ingredient = recipe.m_7527_().get(recipeX + recipeY * recipe.width);
                    }

                    // 只消耗非空材料
                    if (!ingredient.m_43947_()) {
                        int slotIndex = x + y * 9;
                        // One item per cell regardless of stack size; each extraction re-runs
                        // updateRecipe through onContentsChanged.
                        itemHandler.extractItem(slotIndex, 1, false);
                    }
                }
            }
        }
    }
}
