/*
 * Defines a bow item that fires ForeverLoveArrowEntity projectiles and supplies data for
 * cosmic-style client rendering. A right-click starts using the item without checking for ammo.
 * When use ends, m_5551_ turns the remaining time into a draw value and lets Forge's arrow-loose
 * event cancel or change it. It then builds and aims the arrow and hands it to addEnchant, which
 * applies enchantment bonuses, damages the stack and adds the arrow to the level. The tooltip
 * builds gradient lines and reads an optional Owner string from the stack's tag, and the remaining
 * overrides return fixed shader, color, background and star settings.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.api.NoHidden;
import com.dalravan.forever_love_sword.client.api.CosmicClientItemExtensions;
import com.dalravan.forever_love_sword.client.api.IColorItem;
import com.dalravan.forever_love_sword.client.api.ICosmicItem;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.entity.ForeverLoveArrowEntity;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.rarity.ForeverRarity;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;

@NoHidden
public class ItemForeverLoveBow extends BowItem implements ICosmicItem, IColorItem, ISpecialBackgroundItem {
    public ItemForeverLoveBow() {
        super(new Item.Properties().m_41486_().m_41497_(ForeverRarity.LEGENDARY.toMinecraftRarity()).m_41503_(0));
    }
    @Override
    public ItemType getItemType(ItemStack itemStack) {
        return ItemType.BOW;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Each call registers a new CosmicClientItemExtensions wrapping a new
        // PerspectiveModelRenderer, so no renderer instance is reused between calls.
        consumer.accept(new CosmicClientItemExtensions(new PerspectiveModelRenderer()));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ColorText.animatedGradient("「破晓心弦」", ExtendedColor.AQUA, ExtendedColor.PURPLE);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        tooltip.add(ColorText.animatedGradient("破晓心弦，乃以晨光初绽之时的星辉凝铸，其弦承载着跨越万界的心意与誓约。", ExtendedColor.MATERIAL_PURPLE, ExtendedColor.SKY_BLUE));
        tooltip.add(ColorText.animatedGradient("弓身如天幕微光，轻抚之际仿佛能听见遥远星河的回响。", ExtendedColor.ROYAL_BLUE, ExtendedColor.CYAN));
        tooltip.add(ColorText.animatedGradient("传言，当弓主心怀真挚之念，所射之矢将化作破晓之光，驱散命运深处的阴霾。", ExtendedColor.FUCHSIA, ExtendedColor.ROSE_PINK));
        tooltip.add(ColorText.animatedGradient("每一次拉弦，都似在拨动灵魂最深处的情感，与未知的未来共鸣。", ExtendedColor.CRIMSON, ExtendedColor.DEEP_RED));
        tooltip.add(ColorText.animatedGradient("弓上铭刻的古老符纹随心意而亮，仿佛与持弓者的呼吸共同律动。", ExtendedColor.TEAL, ExtendedColor.ARCTIC_BLUE));
        tooltip.add(ColorText.animatedGradient("据载，此弓能感知持有者的情绪，心越坚定，其光越耀眼。", ExtendedColor.SEA_GREEN, ExtendedColor.EMERALD));
        tooltip.add(ColorText.animatedGradient("破晓心弦从不背弃任何灵魂深处的信念，它的光芒象征着希望永不熄灭。", ExtendedColor.SUNSET_ORANGE, ExtendedColor.GOLDENROD));
        tooltip.add(ColorText.animatedGradient("有人称它为『思念之弓』，因为弓响之时，如同远方的呼唤穿越时空。", ExtendedColor.LAVENDER, ExtendedColor.SOFT_PURPLE));
        tooltip.add(ColorText.animatedGradient("箭矢划过夜空时，会伴随若隐若现的星光，仿佛引导迷途者走出黑暗。", ExtendedColor.AQUA, ExtendedColor.DEEP_TURQUOISE));
        tooltip.add(ColorText.animatedGradient("破晓之力蕴藏于此，一箭足以带来光明，让晦暗无所遁形。", ExtendedColor.HOT_PINK, ExtendedColor.LIGHT_PURPLE));
        tooltip.add(ColorText.animatedGradient("据古籍所载，此弓曾在无数次时代更迭中现身，每次皆代表希望的降临。", ExtendedColor.LEMON_YELLOW, ExtendedColor.GOLD));
        tooltip.add(ColorText.animatedGradient("当弓主心怀温柔之念，弓弦微光会如晨雾般柔和，照亮前行之路。", ExtendedColor.AQUAMARINE, ExtendedColor.SPRING_GREEN));
        tooltip.add(ColorText.animatedGradient("其名『破晓』，象征着无论何时，黎明终将随心而至。", ExtendedColor.PLUM, ExtendedColor.VIOLET));

        tooltip.add(ColorText.animatedGradient("其光芒在不同世界亦呈现不同共鸣。", ExtendedColor.CYAN, ExtendedColor.LIGHT_BLUE));
        // Falls back to the fixed placeholder text when the stack has no tag or its tag lacks an
        // Owner key, so a fresh stack never reads a missing entry.
        String holder = (stack.m_41783_() == null || !stack.m_41783_().m_128441_("Owner")) ? "「虚无」" : stack.m_41783_().m_128461_("Owner");

        tooltip.add(ColorText.animatedGradient("弓之持有者：" + holder, ExtendedColor.AZURE, ExtendedColor.AMETHYST));
        tooltip.add(ColorText.animatedGradient("贴图来自青岚小狐。", ExtendedColor.CYAN, ExtendedColor.WHITE));
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // This duration is the base for the draw time in m_5551_: releasing with timeLeft 71980
        // gives 72000 - 71980 = 20.
        return 72000;
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity, int timeLeft) {
        // Nothing happens unless level.f_46443_ is false and the user is a Player; other living
        // entities release the bow with no effect.
        if (!level.f_46443_ && entity instanceof Player player) {
            int drawTime = this.m_8105_(stack) - timeLeft;
            // The Forge arrow-loose event may replace the draw time, and a negative result means a
            // handler cancelled the shot, so the next check returns before any arrow is created.
            drawTime = ForgeEventFactory.onArrowLoose(stack, level, player, drawTime, true);

            if (drawTime < 0) return;

            float VELOCITY_MULTIPLIER = 1.2F;
            // m_40661_ maps the draw time to a draw value, which is then scaled by 1.2. A draw
            // value of 0.5 gives powerForTime 0.6 and a launch argument of 1.8 below, while 1.0
            // gives 1.2 and 3.6.
            float draw = m_40661_(drawTime);
            float powerForTime = draw * VELOCITY_MULTIPLIER;

            // customArrow is the inherited hook that may adjust or replace the arrow, and from
            // here on only its result is used.
            AbstractArrow arrowEntity = customArrow(new ForeverLoveArrowEntity(player));
            // Passes the player's two angle readings, zero, powerForTime times 3 and 0.01.
            arrowEntity.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, powerForTime * 3.0F, 0.01F);
            arrowEntity.m_36762_(true);
            arrowEntity.m_5602_(player);
            // The value starts at Double.MAX_VALUE, and addEnchant later reads it back through
            // m_36789_ and adds to it.
            arrowEntity.m_36781_(Double.MAX_VALUE);
            // addEnchant must stay after all arrow setup because it ends by adding the arrow to
            // the level, and it damages the stack before that.
            addEnchant(stack,level,player,arrowEntity,powerForTime);

            // Pitch is 1 / (r * 0.4 + 1.2) + powerForTime * 0.5, where r comes from m_188501_.
            // With r 0.5 and powerForTime 1.2 this gives about 0.714 + 0.6 = 1.314.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.f_46441_.m_188501_() * 0.4F + 1.2F) + powerForTime * 0.5F);

            // The item's stat is awarded once for each shot the event did not cancel.
            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }
    }

    private void addEnchant(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity player, AbstractArrow arrowEntity, float powerForTime) {
        // Levels are read from the stack's enchantment tag. Level 1 adds 0.5 + 0.5 = 1.0 and level
        // 3 adds 2.0 to the current value.
        int damageLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, stack);
        if (damageLevel > 0) {
            arrowEntity.m_36781_(arrowEntity.m_36789_() + damageLevel * 0.5D + 0.5D);
        }

        int knockbackLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44989_, stack);
        if (knockbackLevel > 0) {
            // The level is passed through unchanged, so level 2 passes 2.
            arrowEntity.m_36735_(knockbackLevel);
        }

        if (EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44990_, stack) > 0) {
            // Any positive level sets the value 100, whatever the level number is.
            arrowEntity.m_20254_(100);
        }

        // The callback receives the entity and calls m_21190_ with the hand from the player's
        // m_7655_.
        stack.m_41622_(1, player, livingEntity -> livingEntity.m_21190_(player.m_7655_()));

        // CREATIVE_ONLY stops the arrow from being collected by anyone but creative-mode players,
        // so firing never yields arrows.
        arrowEntity.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        level.m_7967_(arrowEntity);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
        // Use always starts from the given hand without checking for arrows, and the held stack is
        // returned in the result holder.
        ItemStack itemStack = player.m_21120_(hand);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemStack);
    }

    @Override
    public String getShaderName() {
        return "cosmic";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        // Returns an empty array for every stack, progress and beam index, while isRainbow below
        // returns true for this item.
        return new int[0];
    }

    @Override
    public boolean isRainbow() {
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
        return true;
    }

    @Override
    public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
        // The tooltip background uses a quad-mode pink rift render type, while the star layer uses
        // a triangle-mode white one.
        return ModRenderType.riftPinkRenderType(VertexFormat.Mode.QUADS);
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) {
        return ModRenderType.riftWhiteRenderType(VertexFormat.Mode.TRIANGLES);
    }
}
