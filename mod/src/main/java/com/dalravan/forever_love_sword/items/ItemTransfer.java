/*
 * Implements a hold-and-release item: right-clicking stamps the level's game time into the stack's
 * tag and starts the use, the progress method turns the elapsed time into a ten-cell bar with a
 * percentage, and releasing after at least 30 ticks passes the player to
 * ForeverUtils.getInstance().setDimension and plays a sound. Releasing earlier sends a short
 * failure message instead, when level.f_46443_ is false. The start-time tag, written by the
 * right-click handler and read by the progress method, is the only state kept between calls. The
 * release check measures time from the remaining-use count rather than that tag.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ColorUtils;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.base.ItemBaseCosmic;
import com.dalravan.forever_love_sword.items.rarity.ForeverRarity;
import com.dalravan.forever_love_sword.util.ForeverUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ItemTransfer extends ItemBaseCosmic implements ISpecialBackgroundItem {

    /**
     * Tag key under which the right-click handler stores the level time, read back by the progress
     * method to measure how long the current use has run.
     */
    private static final String TAG_USE_START_TIME = "UseStartTime";


    public ItemTransfer() {
        super(new Properties()
                .m_41486_()
                .m_41487_(1) // 不堆叠
                .m_41497_(ForeverRarity.DIVINE.toMinecraftRarity())
        );
    }

    @Override
    public String getShaderName() {
        return "cosmic_ice";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        return ColorUtils.Colors.BLUE;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ColorText.animatedGradient("维系·永爱虚空界", ExtendedColor.MAGENTA, ExtendedColor.PLUM);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // 记录使用开始时间
        stack.m_41784_().m_128356_(TAG_USE_START_TIME, level.m_46467_());

        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 72000 is the full count that m_5551_ subtracts timeLeft from; for example timeLeft 71965
        // gives 35 used ticks, enough to pass the 30 threshold.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int timeLeft) {
        if (!(user instanceof Player player)) return;

        long startTime = stack.m_41784_().m_128454_(TAG_USE_START_TIME);
        long currentTime = level.m_46467_();
        // Elapsed ticks come from the difference of two game-time readings, not from timeLeft, so
        // this bar and the release check in m_5551_ are measured independently.
        long usedTicks = currentTime - startTime;

        int duration = 30;
        // Progress is capped at 1: 12 ticks gives 12/30 = 0.4, while 45 ticks gives 1.0, so the
        // bar never goes past full.
        float progress = Math.min((float) usedTicks / duration, 1.0f);

        // 进度条
        int totalBars = 10;
        // The cast truncates: progress 0.47 fills 4 of the 10 cells, and the percentage shown
        // below is likewise cut to 47.
        int filled = (int) (progress * totalBars);
        StringBuilder bar = new StringBuilder();
        for (int i = 0; i < totalBars; i++) {
            bar.append(i < filled ? "§d■" : "§7□");
        }

        // The bar is sent only when level.f_46443_ is true and only on every fifth elapsed tick,
        // such as 0, 5 and 10, which limits how often the message is replaced.
        if (level.f_46443_ && usedTicks % 5 == 0) {
            player.m_5661_(
                    Component.m_237113_("§d蓄力中 §f[" + bar + "§f] §b" + (int) (progress * 100) + "%"),
                    true
            );
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
        if (!(living instanceof Player player)) return;

        // Used time is the full duration minus what remains, independent of the stored start tag.
        int used = m_8105_(stack) - timeLeft;
        // Keep this equal to duration in the progress method, or the bar could read 100% while
        // release still fails, or the reverse.
        int threshold = 30;

        // This branch has no f_46443_ check, so the dimension call and the sound run whenever the
        // method is reached with enough ticks used.
        if (used >= threshold) {
            ForeverUtils.getInstance().setDimension(player);
            // With null as the first argument, the sound plays at the player's block position with
            // pitch 0.6 plus 0.4 times the value from level.f_46441_.m_188501_().
            level.m_5594_(
                    null,
                    player.m_20183_(),
                    SoundEvents.f_11852_,
                    SoundSource.PLAYERS,
                    1.0f,
                    0.6f + level.f_46441_.m_188501_() * 0.4f
            );
        } else if (!level.f_46443_) {
            // Reached only below the threshold and only when level.f_46443_ is false, so the
            // failure message is sent from that side alone.
            player.m_5661_(
                    Component.m_237113_("力量未凝成，裂隙尚未开启……")
                            .m_130940_(ChatFormatting.LIGHT_PURPLE),
                    true
            );
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(ColorText.animatedGradient("它通往一处被遗忘的净土——虚空深处盛开的樱花花海。", ExtendedColor.PINK, ExtendedColor.MAGENTA));
        tooltip.add(ColorText.animatedGradient("据说，那里能听见未竟之爱的回声，在紫色星雾间轻吟。", ExtendedColor.MEDIUM_ORCHID, ExtendedColor.PURPLE));
        tooltip.add(ColorText.animatedGradient("踏入其中，仿佛坠入永恒：时光凝滞，万物静息，只剩心跳回荡。", ExtendedColor.ORCHID, ExtendedColor.MEDIUM_BLUE));
        tooltip.add(ColorText.animatedGradient("但亦有人警告：虚空会倾听你的愿望……并索取同等的代价。", ExtendedColor.CRIMSON, ExtendedColor.BLACK));
        tooltip.add(ColorText.animatedGradient("若你凝视那片樱海太久，真实将变得模糊，而记忆会悄然松动。", ExtendedColor.TEAL, ExtendedColor.SILVER));
        tooltip.add(ColorText.animatedGradient("有旅者声称，在那片永夜星空中，樱花会随心跳而盛放。", ExtendedColor.LIGHT_PINK, ExtendedColor.MAGENTA));
        tooltip.add(ColorText.animatedGradient("而虚空本身，是一位耐心的倾听者……它记住每一次你的颤声。", ExtendedColor.PURPLE, ExtendedColor.DARK_VIOLET));
        // The last line is the usage hint, matching the charge-and-release flow above.
        tooltip.add(ColorText.animatedGradient("长按右键蓄力，以撕开通往永爱虚空界的裂隙。", ExtendedColor.GOLD, ExtendedColor.ORCHID));
    }

    @Override
    public boolean isRainbow() {
        // Among the items shown, only this one overrides isRainbow, returning true for every
        // stack.
        return true;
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
        return false;
    }

    @Override
    public boolean getBlockSubsequentRendering(ItemStack stack) {
        // This class alone among those shown overrides getBlockSubsequentRendering, and it returns
        // true regardless of the stack.
        return true;
    }

    @Override
    public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
        // Green rift background drawn as quads; the star render type below stays null because
        // getStar returns false.
        return ModRenderType.riftGreenRenderType(VertexFormat.Mode.QUADS);
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) {
        return null;
    }
}
