package com.dalravan.forever_love_sword.items;

import com.dalravan.forever_love_sword.RainbowText;
import com.dalravan.forever_love_sword.entity.RainbowLightingEntity;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.util.ForeverUtils;
import com.dalravan.forever_love_sword.util.GodList;
import com.dalravan.w_loader.registry.Registries;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class ItemForeverLoveSword extends Item {
    public ItemForeverLoveSword() {
        // The key must match the ID registered in ModMain.onRegister.
        super(new Item.Properties().durability(0).setId(Registries.ITEMS.key("forever_love_sword:forever_love_sword")));
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        builder.accept(RainbowText.rgb("宇宙星星点点，灿烂如光"));
        builder.accept(RainbowText.rgb("我无数次梦见你 梦见我喜欢的场景"));
        builder.accept(RainbowText.rgb("我停止记数 感觉我可以尝试一下 我应该勇敢尝试"));
        builder.accept(RainbowText.rgb("屏住呼吸 我不会让你苦苦等待"));
        builder.accept(RainbowText.rgb("你非我莫属"));
        builder.accept(RainbowText.rgb("Take me where your monsters hide"));
        builder.accept(RainbowText.rgb("Shift+右键基岩丢掉永爱"));
    }

    @Override
    public void inventoryTick(ItemStack itemStack, ServerLevel level, Entity owner, EquipmentSlot slot) {
        super.inventoryTick(itemStack, level, owner, slot);
        // This runs server-side each tick while the stack is in the inventory. Sneaking only
        // pauses re-adding; an existing GodList entry stays.
        if (owner instanceof Player player && !player.isShiftKeyDown()) {
            GodList.addGod(player);
        }
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The user is taken out of GodList and every sword stack is emptied, so neither this
        // class's inventoryTick nor ModMain.onLivingTick can restore the status. Sneaking is not
        // checked here.
        if (context.getLevel().getBlockState(context.getClickedPos()).getBlock() == Blocks.BEDROCK) {
            GodList.removeGod(context.getPlayer());
            if (context.getPlayer().getInventory() != null) {
                for (ItemStack itemstacktmp : context.getPlayer().getInventory()) {
                    if (itemstacktmp.getItem() instanceof ItemForeverLoveSword) {
                        itemstacktmp.setCount(0);
                    }
                }
            }
        }
        return super.useOn(context);
    }

    @Override
    public int getUseDuration(ItemStack itemStack, LivingEntity user) {
        // 72000 ticks is one hour at 20 ticks per second, so the use lasts until the player
        // releases.
        return 72000;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack itemStack) {
        return ItemUseAnimation.BOW;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return super.use(level, player, hand);
    }

    @Override
    public boolean releaseUsing(ItemStack itemStack, Level level, LivingEntity entity, int remainingTime) {
        // remainingTime is not checked, so releasing at any moment triggers the attack.
        attack(level, entity.getX(), entity.getY(), entity.getZ(), entity);
        return super.releaseUsing(itemStack, level, entity, remainingTime);
    }

    /**
     * This removes every entity in the level through ForeverUtils.killEntity, which spares players
     * carrying the sword. Any error while doing so is swallowed, so the lightning below still
     * spawns.
     */
    public static void attack(final LevelAccessor world, final double x, final double y, final double z, final LivingEntity player) {
        try {
            if (world instanceof final ClientLevel clientLevel) {
                clientLevel.entitiesForRendering().iterator().forEachRemaining(ForeverUtils::killEntity);
            }
            if (world instanceof final ServerLevel serverLevel) {
                serverLevel.getAllEntities().forEach(ForeverUtils::killEntity);
            }
        } catch (final Throwable e) {
        }
        // 120 RainbowLightingEntity instances are spawned one block below the user.
        for (int i = 0; i < 120; i++) {
            // This runs only on a server level; on the client the loop does nothing.
            if (player.level() instanceof final ServerLevel _level) {
                // The offset spans -150 to +50 and is not centred. For example, a player at x=100
                // gives x2 between -50 and 150, rounded to a whole number.
                double x2 = Math.round(player.getX() - 150 + Math.random() * 200);
                double y2 = player.getY() - 1;
                double z2 = Math.round(player.getZ() - 150 + Math.random() * 200);

                Entity entityToSpawn = new RainbowLightingEntity(ModEntities.RAINBOW_LIGHTING, _level);
                if (entityToSpawn != null) {
                    entityToSpawn.setPos(x2, y2, z2);
                    entityToSpawn.setUUID(UUID.randomUUID());
                    _level.addFreshEntity(entityToSpawn);
                }
            }
        }
    }

    @Override
    public Component getName(ItemStack itemStack) {
        return Component.literal(RainbowText.makeColour("永爱之刃"));
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack itemStack, Player player, LivingEntity target, InteractionHand type) {
        // discard removes the target with no death event and no loot.
        target.discard();
        return super.interactLivingEntity(itemStack, player, target, type);
    }

    @Override
    public void hurtEnemy(ItemStack itemStack, LivingEntity mob, LivingEntity attacker) {
        ForeverUtils.killEntity(mob);
        super.hurtEnemy(itemStack, mob, attacker);
    }
}
