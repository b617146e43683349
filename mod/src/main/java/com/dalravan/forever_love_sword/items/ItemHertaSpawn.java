/*
 * Spawn-egg style item that places the entity from ModEntities.HERTA, or a type named in the
 * stack's EntityTag, and does so only in the ModDimensions.FOREVER_LOVE_VOID_REALM_LEVEL_KEY
 * dimension. It also supplies the cosmic tooltip styling of ISpecialBackgroundItem. Both use paths
 * check the dimension first. The client side then returns early, while the server resolves the
 * type through getType and calls EntityType.spawn. getType falls back to defaultType, which only
 * inventoryTick fills in, so the fallback depends on a stack of this item having ticked in some
 * inventory first. The remaining methods return fixed shader names, colours, render types and
 * tooltip text.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ColorUtils;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModDimensions;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.base.ItemBaseCosmic;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

//黑塔刷怪蛋
public class ItemHertaSpawn extends ItemBaseCosmic implements ISpecialBackgroundItem {

    public ItemHertaSpawn() {
        super(new Properties().fireResistant().rarity(Rarity.EPIC));
    }

    /**
     * Fallback entity type, assigned on the first inventoryTick. It is an instance field, so every
     * stack backed by this Item object shares it, and getDefaultType returns null until that first
     * tick.
     */
    private EntityType<?> defaultType;
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);
        // Only the first tick assigns the value; later ticks keep it.
        if (defaultType == null) {
            defaultType = ModEntities.HERTA.get();
        }
    }

    @Override
    public String getShaderName() {
        return "deep_blue_cosmic";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        return ColorUtils.Colors.PINK;
    }

    @NotNull
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // This check runs on both sides before the server check. In any other dimension it shows
        // the action-bar message and ends the use with CONSUME, without spawning anything or
        // shrinking the stack.
        if (level.dimension() != ModDimensions.FOREVER_LOVE_VOID_REALM_LEVEL_KEY) {
            context.getPlayer().displayClientMessage(Component.literal("§c禁止在其他维度生成黑塔"), true);
            return InteractionResult.CONSUME;
        }
        if (!(level instanceof ServerLevel serverlevel)) {
            // The client side only reports success. Spawning and stack changes happen on the
            // server pass.
            return InteractionResult.SUCCESS;
        } else {
            ItemStack itemstack = context.getItemInHand();
            BlockPos blockpos = context.getClickedPos();
            Direction direction = context.getClickedFace();
            BlockState blockstate = level.getBlockState(blockpos);
            // Clicking a spawner rewrites the type it spawns instead of placing an entity. The
            // block entity is marked changed, and a block update with flags 3 (neighbours plus
            // clients) lets clients see the new type. One item is used up.
            if (blockstate.is(Blocks.SPAWNER)) {
                BlockEntity blockentity = level.getBlockEntity(blockpos);
                if (blockentity instanceof SpawnerBlockEntity) {
                    SpawnerBlockEntity spawnerblockentity = (SpawnerBlockEntity)blockentity;
                    EntityType<?> entitytype1 = this.getType(itemstack.getTag());
                    spawnerblockentity.setEntityId(entitytype1, level.getRandom());
                    blockentity.setChanged();
                    level.sendBlockUpdated(blockpos, blockstate, blockstate, 3);
                    level.gameEvent(context.getPlayer(), GameEvent.BLOCK_CHANGE, blockpos);
                    itemstack.shrink(1);
                    return InteractionResult.CONSUME;
                }
            }

            BlockPos blockpos1;
            // Blocks with an empty collision shape, such as grass, are used as the target
            // directly. Solid blocks use the neighbour on the clicked face. Example: clicking the
            // top face of stone at (5,64,5) gives (5,65,5).
            if (blockstate.getCollisionShape(level, blockpos).isEmpty()) {
                blockpos1 = blockpos;
            } else {
                blockpos1 = blockpos.relative(direction);
            }

            EntityType<?> entitytype = this.getType(itemstack.getTag());
            // The entity is placed at the fixed position (0,70,0). blockpos1 only feeds the last
            // flag, which is true for a click on top of a solid block, as in the stone example. A
            // null result means nothing spawned, and the stack is then kept.
            if (entitytype.spawn(serverlevel, itemstack, context.getPlayer(), new BlockPos(0, 70, 0), MobSpawnType.SPAWN_EGG, true, !Objects.equals(blockpos, blockpos1) && direction == Direction.UP) != null) {
                itemstack.shrink(1);
                // getPlayer can return null, so the placement event is only emitted when a player
                // is present.
                if (context.getPlayer() != null) {
                    level.gameEvent(context.getPlayer(), GameEvent.ENTITY_PLACE, blockpos);
                }
            }

            return InteractionResult.CONSUME;
        }
    }

    /**
     * Reads EntityTag.id from the stack tag, where 10 and 8 are the NBT compound and string type
     * ids. Example: {EntityTag:{id:"minecraft:pig"}} yields the pig type. A missing tag, a missing
     * id or an unknown id yields getDefaultType().
     */
    public EntityType<?> getType(@Nullable CompoundTag nbt) {
        if (nbt != null && nbt.contains("EntityTag", 10)) {
            CompoundTag compoundtag = nbt.getCompound("EntityTag");
            if (compoundtag.contains("id", 8)) {
                return EntityType.byString(compoundtag.getString("id")).orElse(getDefaultType());
            }
        }

        return getDefaultType();
    }
    protected EntityType<?> getDefaultType() {
        return defaultType;
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        if (level.dimension() != ModDimensions.FOREVER_LOVE_VOID_REALM_LEVEL_KEY) {
            player.displayClientMessage(Component.literal("§c禁止在其他维度生成黑塔"), true);
            return InteractionResultHolder.consume(itemstack);
        }
        // A right-click into air traces the player's view, including fluid source blocks. It only
        // acts when that trace ends on a liquid block, which useOn cannot target.
        BlockHitResult blockhitresult = getPlayerPOVHitResult(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (blockhitresult.getType() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.pass(itemstack);
        } else if (!(level instanceof ServerLevel serverlevel)) {
            // The client only reports success; the server pass does the spawn.
            return InteractionResultHolder.success(itemstack);
        } else {
            BlockPos blockpos = blockhitresult.getBlockPos();
            if (!(level.getBlockState(blockpos).getBlock() instanceof LiquidBlock)) {
                return InteractionResultHolder.pass(itemstack);
            } else if (level.mayInteract(player, blockpos) && player.mayUseItemAt(blockpos, blockhitresult.getDirection(), itemstack)) {
                EntityType<?> entitytype = this.getType(itemstack.getTag());
                // Spawns at the fixed position (0,70,0) with both vertical-offset flags off.
                Entity entity = entitytype.spawn(serverlevel, itemstack, player, new BlockPos(0, 70, 0), MobSpawnType.SPAWN_EGG, false, false);
                if (entity == null) {
                    return InteractionResultHolder.pass(itemstack);
                } else {
                    // Creative players keep the stack. The usage stat and the placement event are
                    // recorded either way.
                    if (!player.getAbilities().instabuild) {
                        itemstack.shrink(1);
                    }

                    player.awardStat(Stats.ITEM_USED.get(this));
                    level.gameEvent(player, GameEvent.ENTITY_PLACE, entity.position());
                    return InteractionResultHolder.consume(itemstack);
                }
            } else {
                return InteractionResultHolder.fail(itemstack);
            }
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flagIn) {
        // The inherited lines come first, followed by five fixed gradient lines.
        super.appendHoverText(stack, world, tooltip, flagIn);
        tooltip.add(ColorText.animatedGradient("黑塔的碎片在此沉眠，数据流中闪烁着曾经的温度。", ExtendedColor.MATERIAL_PURPLE, ExtendedColor.DARK_VIOLET));
        tooltip.add(ColorText.animatedGradient("她的存在本是光的频率，如今却被编码为静默的信号。", ExtendedColor.MEDIUM_VIOLET_RED, ExtendedColor.DEEP_SKY_BLUE));
        tooltip.add(ColorText.animatedGradient("当召唤开始，残留的律动将化为形体，重现那被遗忘的爱。", ExtendedColor.DEEP_PINK, ExtendedColor.MAGENTA));
        tooltip.add(ColorText.animatedGradient("有传言说，她的心仍在闪烁——在每一次渲染的帧间。", ExtendedColor.HOT_PINK, ExtendedColor.LIGHT_GRAY));
        tooltip.add(ColorText.animatedGradient("右键释放——让爱与光的律动在像素间再次回响。", ExtendedColor.LIGHT_SKY_BLUE, ExtendedColor.PURPLE));
    }
    public Component getName(ItemStack stack) {
        // The name is the same for every stack and ignores its data.
        return ColorText.animatedGradient("黑塔·相位映像", ExtendedColor.DEEP_PINK, ExtendedColor.CYAN);
    }
    @Override
    public boolean getCosmicTooltipBackground(ItemStack stack) {
        return true;
    }

    @Override
    public boolean getTooltipLightning(ItemStack stack) {
        return false;
    }

    @Override
    public boolean getStar(ItemStack stack) {
        return true;
    }

    @Override
    public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
        // The tooltip background uses the blue rift render type built in quad mode.
        return ModRenderType.riftBlueRenderType(VertexFormat.Mode.QUADS);
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) {
        // The stars use the same blue rift type, built in triangle mode.
        return ModRenderType.riftBlueRenderType(VertexFormat.Mode.TRIANGLES);
    }
}
