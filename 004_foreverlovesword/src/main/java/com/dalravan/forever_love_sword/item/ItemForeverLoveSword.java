package com.dalravan.forever_love_sword.item;

import com.dalravan.forever_love_sword.ForeverUtils;
import com.dalravan.forever_love_sword.RainbowText;
import com.dalravan.forever_love_sword.register.ForeverItems;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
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
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ItemForeverLoveSword extends SwordItem {

	public ItemForeverLoveSword(){

        // The attack damage bonus is infinite and the speed modifier is -2.4. Fire resistance
        // keeps the dropped item from burning.
        super(ToolMaterial.NETHERITE, Float.POSITIVE_INFINITY, -2.4f, new Item.Properties().setId(
				ForeverItems.register.key("forever_love_sword")).fireResistant());
		// Registering this instance is what makes the @SubscribeEvent methods below receive
		// events.
		MinecraftForge.EVENT_BUS.register(this);
	}
	@SubscribeEvent
	public void onTick(TickEvent.PlayerTickEvent e){
        if (ForeverUtils.isName(e.player)){
			ForeverUtils.def(e.player);
        }
	}
	@SubscribeEvent
	public void onTick(LivingEvent.LivingTickEvent e){
        if (ForeverUtils.isName(e.getEntity())){
			ForeverUtils.def((Player) e.getEntity());
        }
	}
	/**
	 * Cancelling every hurt event means a marked entity takes damage from no source.
	 */
	@SubscribeEvent
	public void onAttack(LivingHurtEvent e)
	{
        if (ForeverUtils.isName(e.getEntity())){
            e.setCanceled(true);
        }
	}

	public boolean isCorrectToolForDrops(ItemStack stack, BlockState blockstate) {
		return blockstate.is(BlockTags.MINEABLE_WITH_AXE) || blockstate.is(BlockTags.MINEABLE_WITH_HOE)
				|| blockstate.is(BlockTags.MINEABLE_WITH_PICKAXE) || blockstate.is(BlockTags.MINEABLE_WITH_SHOVEL);
	}

	public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
		return ToolActions.DEFAULT_AXE_ACTIONS.contains(toolAction) || ToolActions.DEFAULT_HOE_ACTIONS.contains(toolAction) || ToolActions.DEFAULT_SHOVEL_ACTIONS.contains(toolAction) || ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction) || ToolActions.DEFAULT_SWORD_ACTIONS.contains(toolAction);
	}

	/**
	 * Infinite speed breaks any block at once.
	 */
	public float getDestroySpeed(ItemStack itemstack, BlockState blockstate) {
		return Float.POSITIVE_INFINITY;
	}


	public boolean mineBlock(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
		return true;
	}

	/**
	 * 72000 ticks is one hour at 20 ticks per second, so use lasts until the button is released.
	 */
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 72000;
	}


	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {

		return true;
	}
	public ItemUseAnimation getUseAnimation(ItemStack stack) {
		return ItemUseAnimation.BOW;
	}
	/**
	 * This is one field on the registered item, so it is shared by every stack. It drives the
	 * glint, set in use and cleared in releaseUsing.
	 */
	private boolean hasEffect=false;
	@OnlyIn(Dist.CLIENT)
	public boolean isFoil(ItemStack itemstack) {
		return hasEffect;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext tooltipContext,  List<Component> list, TooltipFlag flag) {
		super.appendHoverText(stack, tooltipContext, list, flag);
		var text = RainbowText.rgb("宇宙星星点点，灿烂如光");
		list.add(text);
		list.add(RainbowText.rgb("我无数次梦见你 梦见我喜欢的场景"));
		list.add(RainbowText.rgb("我停止记数 感觉我可以尝试一下 我应该勇敢尝试"));
		list.add(RainbowText.rgb("屏住呼吸 我不会让你苦苦等待"));
		list.add(RainbowText.rgb("你非我莫属"));
		list.add(RainbowText.rgb("Take me where your monsters hide"));

    }


	public Component getName(ItemStack stack) {
		var text = Component.literal(RainbowText.makeColour("永爱之刃"));

		return text;
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.inventoryTick(stack, level, entity, slot, selected);
		// Any entity ticking this item in its inventory is marked for good and protected at once.
		ForeverUtils.add(entity);
        ForeverUtils.def((Player) entity);
    }

    @Override
	public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
		if (entity instanceof LivingEntity living){
			// Health is zeroed before the superclass handles the click.
			living.setHealth(0.0F);;
			living.onRemovedFromWorld();
		}
		return super.onLeftClickEntity(stack, player, entity);

	}

	@Override
	public boolean useOnRelease(ItemStack stack) {
		return super.useOnRelease(stack);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Use always starts in the main hand, whatever hand was passed.
		player.startUsingItem(InteractionHand.MAIN_HAND);
		hasEffect = true;
        return super.use(level, player, hand);
	}

	@Override
	public boolean releaseUsing(ItemStack itemstack, Level world, LivingEntity player, int timeLeft) {
		player.swing(InteractionHand.MAIN_HAND);
		hasEffect = false;
		LevelChunk chunk = player.level().getChunk(player.chunkPosition().x, player.chunkPosition().z);
        chunk.runPostLoad();
        chunk.reviveCaps();
        chunk.invalidateCaps();
        chunk.setLoaded(true);
        chunk.registerAllBlockEntitiesAfterLevelLoad();
		chunk.getBlockEntities().clear();
		// Entity clearing is centred on the releasing entity's position.
		execute(player.level(), player.getX(), player.getY(), player.getZ());
        return super.releaseUsing(itemstack, world, player, timeLeft);
	}
	/**
	 * Removes every non-player entity in a cube reaching 200 blocks from the point on each axis,
	 * 400 wide in all. Entities are handled nearest first. Players are always skipped.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		Vec3 center = new Vec3(x, y, z);

		List<Entity> entitiesFound = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(200),
                e -> true).stream()
				.sorted(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(center)))
				.toList();

        for (Entity entityiterator : entitiesFound) {
            if (!(entityiterator instanceof Player)) {
				entityiterator.discard();
				// Discarded entities are also hidden and moved to -2000 on every axis.
				entityiterator.setInvisible(true);
				entityiterator.setPos(-2000, -2000, -2000);
            }
        }
    }
}
