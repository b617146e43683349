/*
 * Adds a set of static handlers to the Forge event bus through register; each handler reacts to
 * one event on its own, with no shared state. Attacks on entities that ForeverUtils reports as
 * defended are cancelled, and entities whose class DeathList flags are blocked from joining and
 * killed on each living tick. The mod's sword and pickaxe break blocks instantly on left-click.
 * The pickaxe also vein-mines and smelts in place, and the axe fells whole trees. Tooltip handlers
 * animate background and border colors for four items and rewrite two attribute lines for the
 * sword.
 */
package com.dalravan.forever_love_sword.event;

import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.common.CommonUtils;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.list.DeathList;
import com.dalravan.forever_love_sword.util.ForeverUtils;
import com.dalravan.forever_love_sword.util.MathUtil;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

public class VanillaEvent {

    /**
     * Calling register twice adds every listener again, so each handler would then run twice per
     * event.
     */
    public static void register() {
        registerForgeEvent(VanillaEvent::onEntityJoinLevel);
        registerForgeEvent(VanillaEvent::onLivingTick);
        registerForgeEvent(VanillaEvent::onItemTooltipEvent);
        registerForgeEvent(VanillaEvent::onRenderTooltipEventColor);
        registerForgeEvent(VanillaEvent::onLivingAttack);
        registerForgeEvent(VanillaEvent::onLeftClickBlock);
        registerForgeEvent(VanillaEvent::onBlockBreaking);
        registerForgeEvent(WaterRenderHandler::onRenderLevel);
    }


    /**
     * Forge resolves the event type from the consumer's parameter, so each method reference
     * subscribes to the event its handler takes.
     */
    public static <T extends Event> void registerForgeEvent(Consumer<T> eventConsumer) {
        MinecraftForge.EVENT_BUS.addListener(eventConsumer);
    }

    public static void onLivingAttack(LivingAttackEvent event) {
        // Cancelling the attack event stops the attack before it is processed.
        if (ForeverUtils.getInstance().isDefence(event.getEntity())) {
            event.setCanceled(true);
        }
    }
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        ItemStack item = event.getItemStack();
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Player player = event.getEntity();

        // 检查是否是两个特定的物品
        if (item.m_41720_() == ModItems.FOREVER_LOVE_SWORD.get() ||
                item.m_41720_() == ModItems.FOREVER_LOVE_PICKAXE.get()) {
            // The held item is the only check, so any block hit with either tool is broken here.
            BlockState blockState = level.m_8055_(pos);
            Block block = blockState.m_60734_();
            // 确保在服务端处理
            if (!level.f_46443_) {
                // Drops and experience are computed before the block is replaced, because they
                // read blockState and the block entity still at pos.
                BlockEntity blockEntity = level.m_7702_(pos);

                // 生成原版掉落物
                Block.m_49881_(blockState, level, pos, blockEntity, player, item);

                // 确保掉落1个方块本身
                Block.m_49840_(level, pos, new ItemStack(block));

                // 生成经验
                int experience = blockState.getExpDrop(level, level.f_46441_, pos, 0, 0);
                // getExpDrop is given fortune and silk-touch levels of 0, so enchantments on the
                // held item do not change the amount.
                if (experience > 0) {
                    // The ServerLevel cast relies on the server-side check above.
                    block.m_49805_((ServerLevel) level, pos, experience);
                }

                // 移除方块
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

                // 发送破坏粒子效果
                level.m_46796_(2001, pos, Block.m_49956_(blockState));
            }
        }
    }

    public static void onBlockBreaking(BlockEvent.BreakEvent e) {
        Player player = e.getPlayer();
        ItemStack mainHand = player.m_21205_();
        Level level = (Level) e.getLevel();
        BlockPos pos = e.getPos();
        BlockState blockState = e.getState();
        Block block = blockState.m_60734_();

        // 检查是否使用镐子且是可用镐挖掘的方块
        if (mainHand.m_41720_() == ModItems.FOREVER_LOVE_PICKAXE.get()
                && blockState.m_204336_(BlockTags.f_144282_)) {

            // 执行连锁破坏和移除
            CommonUtils.veinMine(level, pos, block, player, mainHand, 0);

            // 检查是否可以冶炼，如果可以，在原位置生成物品
            ItemStack resultStack = CommonUtils.getSmeltingResult(block, level);
            // The smelt result is looked up from the broken block's own type. When it is empty the
            // event is not cancelled, so the normal break goes ahead after vein mining. Otherwise
            // the event is cancelled, and the block must be set to air by hand.
            if (!resultStack.m_41619_()) {
                // The item spawns at the block's centre, 0.5 added on each axis.
                level.m_7967_(new ItemEntity(level,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        resultStack));
                // 取消事件
                e.setCanceled(true);
                // 确保方块设置为空气
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
        // This check is separate from the pickaxe branch. The event is cancelled whatever
        // cutWholeTree does, so the normal break of this log never runs.
        if (mainHand.m_41720_() == ModItems.FOREVER_LOVE_AXE.get()
                && blockState.m_204336_(BlockTags.f_13106_)) {
            // 执行整树砍伐
            CommonUtils.cutWholeTree(level, pos, player, mainHand);
            // 取消原事件，因为我们已经自己处理了破坏
            e.setCanceled(true);
        }
    }



    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Cancelling the join keeps flagged entities from being added to the level.
        if (DeathList.isDeathClass(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Runs on every living tick, so a flagged entity already in the level is passed to
        // killEntity on its next tick, with null as the second argument.
        if (DeathList.isDeathClass(event.getEntity())) {
            ForeverUtils.getInstance().killEntity(event.getEntity(), null);
        }
    }

    public static void onRenderTooltipEventColor(RenderTooltipEvent.Color color) {
        // 永恒之爱剑与DEAD：动态粉紫渐变
        if (color.getItemStack().m_150930_(ModItems.FOREVER_LOVE_SWORD.get()) ||
                color.getItemStack().m_150930_(ModItems.DEAD.get())) {
            // The clock is offset by a different amount for each of the four colors, so the
            // background and border gradients cycle out of step; for example, the border start
            // runs 1000 ms ahead of the background start.
            long time = System.currentTimeMillis();
            int bgStart = MathUtil.getAnimatedColor(time, 0x60FF69B4, 0x604B0082, 0x609370DB);
            int bgEnd = MathUtil.getAnimatedColor(time + 2000, 0x609370DB, 0x604169E1, 0x60FF69B4);
            int borderStart = MathUtil.getAnimatedColor(time + 1000, 0xE0FF1493, 0xE0DA70D6, 0xE08A2BE2);
            int borderEnd = MathUtil.getAnimatedColor(time + 3000, 0xE08A2BE2, 0xE0FF69B4, 0xE0FF1493);
            color.setBackgroundStart(bgStart);
            color.setBackgroundEnd(bgEnd);
            color.setBorderStart(borderStart);
            color.setBorderEnd(borderEnd);
        }
        // HERTA_SPAWN uses its own palette with the same 0, 1000, 2000 and 3000 ms offsets.
        if (color.getItemStack().m_150930_(ModItems.HERTA_SPAWN.get())) {
            long time = System.currentTimeMillis();
            int bgStart = MathUtil.getAnimatedColor(time, 0x60E6A8D7, 0x6096C8EB, 0x60F5C5E6);
            int bgEnd = MathUtil.getAnimatedColor(time + 2000, 0x6096C8EB, 0x60F5C5E6, 0x60E6A8D7);
            int borderStart = MathUtil.getAnimatedColor(time + 1000, 0xE0FFB6C1, 0xE087CEFA, 0xE08A2BE2);
            int borderEnd = MathUtil.getAnimatedColor(time + 3000, 0xE087CEFA, 0xE08A2BE2, 0xE0FFB6C1);
            color.setBackgroundStart(bgStart);
            color.setBackgroundEnd(bgEnd);
            color.setBorderStart(borderStart);
            color.setBorderEnd(borderEnd);
        }
        // TRANSFER shifts its phases by 900, 1800 and 2600 ms instead.
        if (color.getItemStack().m_150930_(ModItems.TRANSFER.get())) {
            long time = System.currentTimeMillis();
            int bgStart = MathUtil.getAnimatedColor(time, 0x50F3B7E8, 0x507B5BD9, 0x506ABEEB);
            int bgEnd = MathUtil.getAnimatedColor(time + 1800, 0x507B5BD9, 0x506ABEEB, 0x50F3B7E8);
            int borderStart = MathUtil.getAnimatedColor(time + 900, 0xE0FF9CCD, 0xE08C7BFF, 0xE0FFC7E6);
            int borderEnd = MathUtil.getAnimatedColor(time + 2600, 0xE08C7BFF, 0xE0FFC7E6, 0xE0FF9CCD);
            color.setBackgroundStart(bgStart);
            color.setBackgroundEnd(bgEnd);
            color.setBorderStart(borderStart);
            color.setBorderEnd(borderEnd);
        }


    }



    public static void onItemTooltipEvent(ItemTooltipEvent tooltipEvent) {
        // Only the sword's tooltip is rewritten; other items' lines are left as they were built.
        if (tooltipEvent.getItemStack().m_41720_() == ModItems.FOREVER_LOVE_SWORD.get()) {
            List<Component> tooltip = tooltipEvent.getToolTip();
            // size is read once; tooltip.set replaces entries in place, so the list length does
            // not change during the loop.
            int size = tooltip.size();

            // 替换攻击伤害提示
            Component attackDamage = Component.m_237115_("attribute.name.generic.attack_damage");
            // Both replacement lines are built once per event and reused for every matching line;
            // matching uses the attribute translation keys rather than the displayed text.
            Component replacementAttackDamage = Component.m_237113_(" ")
                    .m_7220_(ColorText.rainbowGradient("Infinity "))
                    .m_7220_(Component.m_237113_(ChatFormatting.DARK_GREEN + "攻击伤害"));

            // 替换攻击速度提示
            Component attackSpeed = Component.m_237115_("attribute.name.generic.attack_speed");
            Component replacementAttackSpeed = Component.m_237113_(" ")
                    .m_7220_(ColorText.animatedGradient("1.6 ", ExtendedColor.LIGHT_GREEN, ExtendedColor.SPRING_GREEN))
                    .m_7220_(Component.m_237113_(ChatFormatting.DARK_GREEN + "攻击速度"));

            for (int i = 0; i < size; i++) {
                Component line = tooltip.get(i);

                // 替换攻击伤害
                if (line.m_240452_(attackDamage)) {
                    // A line that matches both keys ends up with the attack-speed replacement,
                    // since that check runs second.
                    tooltip.set(i, replacementAttackDamage);
                }

                // 替换攻击速度
                if (line.m_240452_(attackSpeed)) {
                    tooltip.set(i, replacementAttackSpeed);
                }
            }
        }
    }
}
