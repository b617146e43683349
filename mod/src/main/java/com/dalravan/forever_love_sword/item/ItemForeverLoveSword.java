package com.dalravan.forever_love_sword.item;

import com.dalravan.forever_love_sword.ForeverUtils;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.init.ModItems;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;

import org.jetbrains.annotations.Nullable;

/**
 * While carried, this item marks its holder in ForeverUtils and keeps them restored every tick.
 */
public class ItemForeverLoveSword extends Item {
    public ItemForeverLoveSword(Properties properties) {
        super(properties);
        // Registering the instance lets the non-static @SubscribeEvent methods below receive Forge
        // events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    public ItemForeverLoveSword() {
        this(new Item.Properties().setId(
                ModItems.REGISTRY.key("forever_love_sword")).fireResistant());
    }

    /**
     * This runs after every player tick. defence itself restores only server-side players.
     */
    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent.Post e) {
        if (ForeverUtils.isMarked(e.player())) {
            ForeverUtils.defence(e.player());
        }
    }
    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent e) {
        if (ForeverUtils.isMarked(e.player)) {
            ForeverUtils.defence(e.player);
        }
    }

    @SubscribeEvent
    public void onTick(LivingEvent.LivingTickEvent e) {
        if (ForeverUtils.isMarked(e.getEntity())) {
            ForeverUtils.defence((Player) e.getEntity());

        }
    }

    @SubscribeEvent
    public void onHurt(LivingHurtEvent e) {
        if (ForeverUtils.isMarked(e.getEntity())) {
            e.setCanceled(true);
        }
    }

    /**
     * Cancelling every hurt event means a marked entity takes damage from no source.
     */
    @SubscribeEvent
    public void onAttack(LivingHurtEvent e) {
        if (ForeverUtils.isMarked(e.getEntity())) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onAttack(LivingAttackEvent e) {
        if (ForeverUtils.isMarked(e.getEntity())) {
            e.setCanceled(true);
        }
    }


    /**
     * Drops are allowed for any block in one of the four vanilla mining tags.
     */
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState blockstate) {
        return (blockstate.is(BlockTags.MINEABLE_WITH_AXE) ||
                blockstate.is(BlockTags.MINEABLE_WITH_HOE) ||
                blockstate.is(BlockTags.MINEABLE_WITH_PICKAXE) ||
                blockstate.is(BlockTags.MINEABLE_WITH_SHOVEL));
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction) ||
                ToolActions.DEFAULT_HOE_ACTIONS.contains(toolAction) ||
                ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(toolAction) ||
                ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction) ||
                ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction);
    }

    @Override
    public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
        // Infinite speed breaks any block with finite hardness at once.
        return Float.POSITIVE_INFINITY;
    }

    @Override
    public boolean mineBlock(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
        // This skips the base behaviour and reports the block as handled.
        return true;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks is one hour at 20 ticks per second, so a held use effectively lasts until
        // release.
        return 72000;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.BOW;
    }

    /**
     * This is one field on the shared item instance, so the glint toggles for every stack of this
     * item together.
     */
    private boolean hasEffect = false;

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean isFoil(ItemStack itemstack) {
        return hasEffect;
    }

    @Override
    public void appendHoverText(ItemStack itemstack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(itemstack, context, display, tooltip, flag);
        tooltip.accept(
                ColorText.rainbowGradient("宇宙星星点点，灿烂如光")
        );
        tooltip.accept(
                ColorText.rainbowGradient("我无数次梦见你 梦见我喜欢的场景")
        );
        tooltip.accept(
                ColorText.rainbowGradient("我停止记数 感觉我可以尝试一下 我应该勇敢尝试")
        );
        tooltip.accept(
                ColorText.rainbowGradient("屏住呼吸 我不会让你苦苦等待")
        );
        tooltip.accept(
                ColorText.rainbowGradient("你非我莫属")
        );
        tooltip.accept(
                ColorText.rainbowGradient("Take me where your monsters hide")
        );
        tooltip.accept(
                ColorText.rainbowGradient("Shift左键清除此物品")
        );
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> list, TooltipFlag flag) {
        super.appendHoverText(stack, tooltipContext, list, flag);
        list.add(ColorText.rainbowGradient("宇宙星星点点，灿烂如光"));
        list.add(ColorText.rainbowGradient("我无数次梦见你 梦见我喜欢的场景"));
        list.add(ColorText.rainbowGradient("我停止记数 感觉我可以尝试一下 我应该勇敢尝试"));
        list.add(ColorText.rainbowGradient("屏住呼吸 我不会让你苦苦等待"));
        list.add(ColorText.rainbowGradient("你非我莫属"));
        list.add(ColorText.rainbowGradient("Take me where your monsters hide"));
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // Unmarking must come with removing every stack. A stack left behind would re-mark the
        // holder on its next inventoryTick.
        if (entity.isShiftKeyDown()) {
            ForeverUtils.remove(entity);
            if (entity instanceof Player player) {
                for (ItemStack itemStack : player.getInventory()) {
                    if (itemStack.getItem() == this) {
                        itemStack.setCount(0);
                    }
                }
            }
        }
        return super.onEntitySwing(stack, entity);
    }

    @Override
    public Component getName(ItemStack stack) {
        return Component.literal(
                ColorText.makeColour("永爱之刃")
        );
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
        super.inventoryTick(stack, level, entity, slot);
        // This re-marks the holder on every tick the stack sits in an inventory, so carrying the
        // item is what keeps membership.
        ForeverUtils.add(entity);
        ForeverUtils.defence((Player) entity);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.inventoryTick(stack, level, entity, slot, selected);
        // Any entity ticking this item in its inventory is marked for good and protected at once.
        ForeverUtils.add(entity);
        ForeverUtils.defence((Player) entity);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        if (entity instanceof LivingEntity e) {
            // Any living target is set to zero health on left click, then the removal hook runs.
            e.setHealth(0);
            e.onRemovedFromLevel();
        }
        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public boolean useOnRelease(ItemStack stack) {
        return super.useOnRelease(stack);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand usedHand) {
        // This always uses the main hand, whichever hand triggered the use.
        player.startUsingItem(InteractionHand.MAIN_HAND);
        this.hasEffect = true;
        return super.use(level, player, usedHand);
    }

    @Override
    public boolean releaseUsing(ItemStack itemstack, Level world, LivingEntity player, int timeLeft) {
        player.swing(InteractionHand.MAIN_HAND);
        // Clearing here ends the glint started in use.
        this.hasEffect = false;
        LevelChunk chunk = player.level().getChunk(player.chunkPosition().x(), player.chunkPosition().z());
        chunk.runPostLoad();
        chunk.invalidateCaps();
        chunk.reviveCaps();
        chunk.setLoaded(true);
        chunk.registerAllBlockEntitiesAfterLevelLoad();
        // The sweep is centred on the user's position, and players are kept.
        execute(player.level(), player.getX(), player.getY(), player.getZ());
        return super.releaseUsing(itemstack, world, player, timeLeft);
    }

    // Discards every non-player entity within 200 blocks of the given position
    public static void execute(LevelAccessor world, double x, double y, double z) {
        Vec3 center = new Vec3(x, y, z);
        // The box reaches 200 blocks along each axis, a 400-block cube, so corners lie farther
        // than 200 blocks away. Sorting makes removal run nearest first.
        List<Entity> found = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(200), e -> true).stream()
                .sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center))).toList();
        for (Entity entity : found) {
            if (!(entity instanceof Player)) {
                entity.discard();
                entity.setInvisible(true);
                entity.setPos(-2000, -2000, -2000);
            }
        }
    }


}
