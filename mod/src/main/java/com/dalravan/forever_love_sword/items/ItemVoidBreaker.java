/*
 * Defines an epic item that, when used below Y 60 and off cooldown, spawns a VoidRiftEntity at the
 * player with a random 30% success flag. It also plays a sound, sprays particles, spends
 * durability outside creative mode and starts a 100-tick cooldown, and all of these world changes
 * happen only in the server branch. On the client it replaces the inherited rainbow font with a
 * lazily built two-colour ColorfulFont but keeps the base class's renderer. It reports itself as a
 * TOOL with an amethyst beam colour.
 */
package com.dalravan.forever_love_sword.items;

import com.dalravan.forever_love_sword.api.NoHidden;
import com.dalravan.forever_love_sword.client.api.ICosmicItem;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.entity.VoidRiftEntity;
import com.dalravan.forever_love_sword.font.ColorfulFont;
import com.dalravan.forever_love_sword.items.base.ItemBaseCosmic;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

/**
 * 虚空破坏者 - 右键召唤虚空裂隙
 */
@NoHidden
public class ItemVoidBreaker extends ItemBaseCosmic implements IClientItemExtensions, ICosmicItem {

    /**
     * Static, so every instance shares one font; it stays null until the first getFont call,
     * because building it reads the font from Minecraft.m_91087_().
     */
    private static ColorfulFont COLORFUL_FONT;

    // 最低Y高度限制
    private static final int MIN_Y_LEVEL = 60;
    // 召唤成功率（30%）
    private static final float SUCCESS_CHANCE = 0.3f;
    // 冷却时间（5秒 = 100 tick）
    private static final int COOLDOWN_TICKS = 100;
    // 每次使用消耗的耐久
    private static final int DURABILITY_COST = 1;

    public ItemVoidBreaker() {
        super(new Properties()
                .m_41487_(1)
                .m_41486_()
                .m_41497_(Rarity.EPIC)
        );
    }

    /**
     * Replaces the base class's client extension outright, so getCustomRenderer has to be declared
     * again here; it delegates to getRenderer so the inherited per-item renderer is still the one
     * used.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public Font getFont(ItemStack stack, FontContext context) {
                if (COLORFUL_FONT == null) {
                    COLORFUL_FONT = new ColorfulFont(
                            Minecraft.m_91087_().f_91062_,
                            ExtendedColor.MYTHIC,
                            ExtendedColor.CHARCOAL
                    );
                }
                return COLORFUL_FONT;
            }

            @Override
            @OnlyIn(Dist.CLIENT)
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return ItemVoidBreaker.this.getRenderer();
            }
        });
    }

    /**
     * Overrides the base default of ITEM.
     */
    @Override
    public ItemType getItemType(ItemStack itemStack) {
        return ItemType.TOOL;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        list.add(Component.m_237113_("锤击之处，虚空亦会回应。"));
        list.add(Component.m_237113_("在世界的最深处，这柄锤子能撕开“本不该存在的东西”。"));
        list.add(Component.m_237113_("——右键，等待虚空睁眼。"));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // This block position feeds both the depth test and the particle origin. The test rejects
        // Y 60 and above, so Y 59 passes and Y 60 fails. It runs before the cooldown test, so the
        // depth message still shows while the item is cooling down.
        BlockPos playerPos = player.m_20183_();

        // 检查Y高度是否满足要求（Y < 60）
        if (playerPos.m_123342_() >= MIN_Y_LEVEL) {
            // 没有达到高度要求，显示提示消息
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237113_("§c你需要在更深的地下才能破碎虚空！(Y < " + MIN_Y_LEVEL + ")"), true);
            }
            // Both early returns give the stack back unchanged, with no rift, sound, durability
            // cost or new cooldown.
            return InteractionResultHolder.m_19100_(itemStack);
        }

        // 检查冷却时间
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(itemStack);
        }

        // 服务端逻辑
        if (!level.f_46443_) {
            ServerLevel serverLevel = (ServerLevel) level;
            // A new Random is made for each use. nextFloat lies in [0, 1), so a roll of 0.29 gives
            // a successful rift and a roll of 0.30 does not.
            Random random = new Random();

            // 播放召唤音效
            level.m_5594_(null, playerPos, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.5f, 0.5f);

            // 召唤虚空裂隙实体（生成在玩家脚下稍上方），30%概率成功
            VoidRiftEntity rift = new VoidRiftEntity(level, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), random.nextFloat() < SUCCESS_CHANCE);
            // The owner is set before the entity is added to the level.
            rift.setOwner(player);
            level.m_7967_(rift);

            // 生成召唤粒子效果
            spawnInitialParticles(serverLevel, playerPos);

            // 消耗耐久（创造模式除外）
            if (!player.m_7500_()) {
                itemStack.m_41622_(DURABILITY_COST, player, (p) -> p.m_21190_(hand));
            }

            // 设置冷却时间
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }

        // Both sides reach this return; the client skips the server block, so only the server
        // spends durability and sets the cooldown.
        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }

    /**
     * 生成初始召唤粒子效果
     */
    private void spawnInitialParticles(ServerLevel level, BlockPos pos) {
        // Particles are centred on the middle of the block (+0.5 on x and z), not on the exact
        // player coordinates where the rift spawns.
        Random random = new Random();

        // 生成环绕粒子
        for (int i = 0; i < 50; i++) {
            // Angle in [0, 2π) and radius in [0, 2) keep each ring particle within 2 blocks
            // horizontally. For block (10, 50, -3), angle 0 and radius 1 give x 11.5 and z -2.5,
            // with y between 50.5 and 52.5.
            double angle = random.nextDouble() * Math.PI * 2;
            double radius = random.nextDouble() * 2.0;
            double x = pos.m_123341_() + 0.5 + Math.cos(angle) * radius;
            double z = pos.m_123343_() + 0.5 + Math.sin(angle) * radius;
            double y = pos.m_123342_() + 1.5 + (random.nextDouble() - 0.5) * 2.0;

            // Each of the 50 iterations sends two particle types at the same point: the first with
            // 3 in the fifth argument and offsets in [-0.25, 0.25), the second with 1 and zero
            // offsets.
            level.m_8767_(ParticleTypes.f_123760_,
                    x, y, z,
                    3, (random.nextDouble() - 0.5) * 0.5, (random.nextDouble() - 0.5) * 0.5,
                    (random.nextDouble() - 0.5) * 0.5, 0.1);

            level.m_8767_(ParticleTypes.f_123765_,
                    x, y, z,
                    1, 0, 0, 0, 0.05);
        }

        // 上升粒子
        for (int i = 0; i < 30; i++) {
            // The 30 rising particles start one block above the block's base, within 0.25 of its
            // centre. Their horizontal offsets are reused scaled by 0.1, and the vertical argument
            // lies in [0.3, 0.8), so it is always positive.
            double offsetX = (random.nextDouble() - 0.5) * 0.5;
            double offsetZ = (random.nextDouble() - 0.5) * 0.5;

            level.m_8767_(ParticleTypes.f_123789_,
                    pos.m_123341_() + 0.5 + offsetX,
                    pos.m_123342_() + 1.0,
                    pos.m_123343_() + 0.5 + offsetZ,
                    1, offsetX * 0.1, random.nextDouble() * 0.5 + 0.3, offsetZ * 0.1, 0.05);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // A fixed name that does not depend on the stack's data.
        return Component.m_237113_("虚空破坏者");
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // 让物品显示附魔光效
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        // Uses ExtendedColor.toArray, while the base class builds its white default with
        // ColorUtils.toArray.
        return ExtendedColor.toArray(ExtendedColor.AMETHYST);
    }
}
