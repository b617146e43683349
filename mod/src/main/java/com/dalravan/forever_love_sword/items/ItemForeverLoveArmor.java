/*
 * Defines four wearable armor pieces on one abstract base that fixes their material, rarity,
 * client renderer and cosmic tooltip styling, while each nested subclass supplies only its armor
 * type, an empty armor texture and a gradient display name. Whenever the per-stack update hook
 * runs with a Player as holder, the base calls the shared ForeverUtils defence routine. The
 * tooltip picks lore by the piece's equipment slot and switches palettes when the local player
 * passes CommonUtils.hasForeverLoveArmor. Forge replaces the stack's world entity with an
 * ImmortalItemEntity carrying the same stack.
 */
package com.dalravan.forever_love_sword.items;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.dalravan.forever_love_sword.api.NoHidden;
import com.dalravan.forever_love_sword.client.api.HumanoidArmorClientItemExtensions;
import com.dalravan.forever_love_sword.client.api.IColorItem;
import com.dalravan.forever_love_sword.client.api.ICosmicItem;
import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.common.CommonUtils;
import com.dalravan.forever_love_sword.common.ModArmorMaterial;
import com.dalravan.forever_love_sword.entity.ImmortalItemEntity;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.items.rarity.ForeverRarity;
import com.dalravan.forever_love_sword.util.ForeverUtils;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

/**
 * Armor pieces share material, rarity and client rendering; each nested subclass fixes only its
 * slot type, display name and armor texture.
 */
@NoHidden
public abstract class ItemForeverLoveArmor extends ArmorItem implements ICosmicItem, IColorItem, ISpecialBackgroundItem {

    /**
     * The Type handed up here is what the tooltip later reads through f_265916_ to choose its
     * lore, so a new subclass whose type maps to none of the four checked slots would show only
     * the blank separator, any resonance block and the base lines.
     */
    public ItemForeverLoveArmor(Type type) {
        // Every piece is built on FOREVER_LOVE_ARMOR with the LEGENDARY rarity, so all four slots
        // share the same material values.
        super(ModArmorMaterial.FOREVER_LOVE_ARMOR, type, new Item.Properties().m_41497_(ForeverRarity.LEGENDARY.toMinecraftRarity()).m_41486_().m_41487_(1));
    }

    /**
     * Armor wraps its renderer in HumanoidArmorClientItemExtensions, whereas the axe in the same
     * package wraps one in CosmicClientItemExtensions.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Each construction of the extensions gets its own PerspectiveModelRenderer.
        consumer.accept(new HumanoidArmorClientItemExtensions(new PerspectiveModelRenderer()));
    }

    /**
     * Runs super first, then applies defence only when the holder is a Player. Other entities
     * carrying the stack get just the inherited behaviour.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Calling super before the player check keeps the inherited per-stack behaviour ahead of
        // the defence call.
        super.m_6883_(stack, level, entity, slot, selected);
        // slot and selected are never inspected, so defence runs wherever the stack sits in a
        // player's inventory, worn or not.
        if (entity instanceof Player player) {
            // Every player tick goes through the one shared ForeverUtils instance.
            ForeverUtils.getInstance().defence(player, false);
        }
    }

    @Override
    public String getShaderName() {
        // The same shader name the axe returns, so both items share one cosmic shader path.
        return "cosmic";
    }

    @Override
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        // The colour ignores stack, animProgress and beamIndex, so every frame and beam gets the
        // same MEDIUM_ORCHID array.
        return ExtendedColor.toArray(ExtendedColor.MEDIUM_ORCHID);
    }

    @Override
    public boolean isRainbow() {
        // True here but false on the axe, which is the only styling flag the two items set
        // differently apart from the star.
        return true;
    }

    @Override
    public boolean getCosmicTooltipBackground(ItemStack stack) {
        // Pairs with getCosmicTooltipBackgroundRenderType, which supplies the white rift type in
        // QUADS mode.
        return true;
    }

    @Override
    public boolean getTooltipLightning(ItemStack stack) {
        return false;
    }

    @Override
    public boolean getStar(ItemStack stack) {
        // Stars are enabled, so getStarRenderType must return a real type; it gives the golden
        // rift in TRIANGLES mode, unlike the axe's null.
        return true;
    }

    @Override
    public RenderType getCosmicTooltipBackgroundRenderType(ItemStack stack) {
        return ModRenderType.riftWhiteRenderType(VertexFormat.Mode.QUADS);
    }

    @Override
    public RenderType getStarRenderType(ItemStack stack) {
        return ModRenderType.riftGoldenRenderType(VertexFormat.Mode.TRIANGLES);
    }


    /**
     * Always false, whatever the stack holds.
     */
    public boolean m_5812_(@NotNull ItemStack pStack) {
        return false;
    }

    /**
     * With damage disabled here, pieces are never worn down by hits, whatever material durability
     * exists.
     */
    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isEnderMask(ItemStack stack, Player player, EnderMan endermanEntity) {
        // Ignores all three arguments and returns true for every stack, player and enderman.
        return true;
    }

    @Override
    public boolean makesPiglinsNeutral(ItemStack stack, LivingEntity wearer) {
        // Ignores stack and wearer, returning true in every case.
        return true;
    }

    @Override
    public @NotNull Rarity m_41460_(@NotNull ItemStack stack) {
        // Matches the rarity set in the constructor's properties, so the per-stack answer and the
        // item default agree.
        return ForeverRarity.LEGENDARY.toMinecraftRarity();
    }

    /**
     * Client-only because the body reads Minecraft's client instance; running it on the server
     * would reach client classes.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        // The local client player is read here. Resonance therefore reflects the viewer's worn
        // armor, not who owns the stack.
        Player player = Minecraft.m_91087_().f_91074_;
        // When true, every piece swaps to its gold and platinum palette and the resonance block is
        // appended.
        boolean isResonating = CommonUtils.hasForeverLoveArmor(player);

        // 空行作为分隔
        tooltip.add(Component.m_237113_(""));

        // 头盔介绍 + 周围描述
        if (this.f_265916_.m_266308_() == EquipmentSlot.HEAD) {
            // At most one slot branch matches, because each subclass fixes a single armor type.
            // Every piece therefore shows exactly two lore lines.
            tooltip.add(ColorText.animatedGradient(
                    isResonating ? "永恒星辉之冠，已与群星的意志产生共鸣。" : "永恒星辉之冠，承载着群星注视世界的目光。",
                    isResonating ? ExtendedColor.GOLDENROD : ExtendedColor.AQUAMARINE,
                    isResonating ? ExtendedColor.PLATINUM : ExtendedColor.SKY_BLUE));
            // The second lore line keeps the same text in both states; only its gradient endpoints
            // change.
            tooltip.add(ColorText.animatedGradient(
                    "黑暗无法遮蔽被星辉认可的视野。",
                    isResonating ? ExtendedColor.LIGHT : ExtendedColor.LIGHT_CYAN,
                    isResonating ? ExtendedColor.HOLY : ExtendedColor.ARCTIC_BLUE));
        }

        // 胸甲介绍 + 周围描述
        if (this.f_265916_.m_266308_() == EquipmentSlot.CHEST) {
            // Both the text and the colours of the first line switch on resonance, from ROYAL_BLUE
            // to CYAN normally, or GOLD to PLATINUM when resonating.
            tooltip.add(ColorText.animatedGradient(
                    isResonating ? "永恒星辉之铠，其星辉已完全苏醒。" : "永恒星辉之铠，由恒星核心的意志所编织。",
                    isResonating ? ExtendedColor.GOLD : ExtendedColor.ROYAL_BLUE,
                    isResonating ? ExtendedColor.PLATINUM : ExtendedColor.CYAN));
            // Only the colours vary here, HOLY to LIGHT when resonating, otherwise AQUAMARINE to
            // MINT_GREEN.
            tooltip.add(ColorText.animatedGradient(
                    "它不再只是护甲，而是灵魂的支点。",
                    isResonating ? ExtendedColor.HOLY : ExtendedColor.AQUAMARINE,
                    isResonating ? ExtendedColor.LIGHT : ExtendedColor.MINT_GREEN));
        }

        // 护腿介绍 + 周围描述
        if (this.f_265916_.m_266308_() == EquipmentSlot.LEGS) {
            // Leggings follow the same pattern: the sea and emerald palette normally, goldenrod
            // and platinum when resonating.
            tooltip.add(ColorText.animatedGradient(
                    isResonating ? "永恒星辉之履，星辉随步伐恒定流转。" : "永恒星辉之履，记录着无数时代的行进轨迹。",
                    isResonating ? ExtendedColor.GOLDENROD : ExtendedColor.SEA_GREEN,
                    isResonating ? ExtendedColor.PLATINUM : ExtendedColor.EMERALD));
            // Only the colours change on resonance; the sentence stays fixed.
            tooltip.add(ColorText.animatedGradient(
                    "世界会为完整的星辉让路。",
                    isResonating ? ExtendedColor.LIGHT : ExtendedColor.AQUAMARINE,
                    isResonating ? ExtendedColor.HOLY : ExtendedColor.SPRING_GREEN));
        }

        // 鞋子介绍 + 周围描述
        if (this.f_265916_.m_266308_() == EquipmentSlot.FEET) {
            // Boots already use warm WHEAT and GOLDENROD when not resonating, so the resonant GOLD
            // to PLATINUM shift is smaller than for the other pieces.
            tooltip.add(ColorText.animatedGradient(
                    isResonating ? "永恒星辉之靴，踏足之处皆被星光铭记。" : "永恒星辉之靴，踏足之处，星光悄然铺展。",
                    isResonating ? ExtendedColor.GOLD : ExtendedColor.WHEAT,
                    isResonating ? ExtendedColor.PLATINUM : ExtendedColor.GOLDENROD));
            // Fixed text with only the gradient swapped by isResonating.
            tooltip.add(ColorText.animatedGradient(
                    "前路已被星辉确认。",
                    isResonating ? ExtendedColor.HOLY : ExtendedColor.AQUAMARINE,
                    isResonating ? ExtendedColor.LIGHT : ExtendedColor.MINT_GREEN));
        }

        // 共鸣特殊描述
        if (isResonating) {
            // Worked example: a chestplate viewed while not resonating gets three custom entries
            // (blank, two lore lines); while resonating it gets six (blank, two lore lines, this
            // blank, two resonance lines), then the base lines in both cases.
            tooltip.add(Component.m_237113_(""));
            // The resonance block uses fixed colours, so it looks the same on all four pieces.
            tooltip.add(ColorText.animatedGradient(
                    "—— 星辉已完成共鸣 ——",
                    ExtendedColor.GOLD,
                    ExtendedColor.PLATINUM));
            tooltip.add(ColorText.animatedGradient(
                    "你不再只是穿戴它们，而是被星空所承认。",
                    ExtendedColor.HOLY,
                    ExtendedColor.LIGHT));
        }

        // Base tooltip lines come after the custom lore, which is the reverse of the axe.
        super.m_7373_(stack, level, tooltip, flag);
    }

    /**
     * Returning true makes Forge call createEntity below for this stack.
     */
    @Override
    public boolean hasCustomEntity(ItemStack stack) {
        return true;
    }

    /**
     * location supplies the coordinates and is dereferenced without a check; the result is
     * whatever ImmortalItemEntity.create returns.
     */
    @Nullable
    @Override
    public Entity createEntity(Level level, Entity location, ItemStack itemStack) {
        // The replacement spawns at the original entity's coordinates and keeps the same stack.
        return ImmortalItemEntity.create(ModEntities.IMMORTAL_ITEM.get(), level, location.m_20185_(), location.m_20186_(), location.m_20189_(), itemStack);
    }

    /**
     * Every piece returns ResourceUtil.getEmpty() as its armor texture, so the worn look comes
     * from the client renderer rather than a texture path.
     */
    public static class Helmet extends ItemForeverLoveArmor {
        public Helmet() {
            // HELMET maps to the HEAD slot, so the tooltip takes the HEAD branch.
            super(ArmorItem.Type.HELMET);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return ResourceUtil.getEmpty();
        }

        /**
         * All four pieces use the same BLUE_VIOLET to DEEP_SKY_BLUE gradient and ignore the stack,
         * so only the name text tells them apart.
         */
        @Override
        public Component m_7626_(ItemStack stack) {
            return ColorText.animatedGradient("永恒星辉之冠", ExtendedColor.BLUE_VIOLET, ExtendedColor.DEEP_SKY_BLUE);
        }
    }

    public static class Chestplate extends ItemForeverLoveArmor {
        public Chestplate() {
            // CHESTPLATE maps to the CHEST slot, selecting the chest lore.
            super(ArmorItem.Type.CHESTPLATE);
        }


        /**
         * Empty like the other three pieces; a real path here would change only this slot's worn
         * texture.
         */
        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return ResourceUtil.getEmpty();
        }

        @Override
        public Component m_7626_(ItemStack stack) {
            return ColorText.animatedGradient("永恒星辉之铠", ExtendedColor.BLUE_VIOLET, ExtendedColor.DEEP_SKY_BLUE);
        }
    }

    public static class Leggings extends ItemForeverLoveArmor {
        public Leggings() {
            // LEGGINGS maps to the LEGS slot, selecting the legs lore.
            super(ArmorItem.Type.LEGGINGS);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return ResourceUtil.getEmpty();
        }

        /**
         * The same gradient pair as the other pieces, with only the name text changed.
         */
        @Override
        public Component m_7626_(ItemStack stack) {
            return ColorText.animatedGradient("永恒星辉之履", ExtendedColor.BLUE_VIOLET, ExtendedColor.DEEP_SKY_BLUE);
        }
    }

    public static class Boots extends ItemForeverLoveArmor {
        public Boots() {
            // BOOTS maps to the FEET slot, selecting the feet lore.
            super(ArmorItem.Type.BOOTS);
        }

        @Override
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return ResourceUtil.getEmpty();
        }

        /**
         * Ignores the stack, so renamed or modified boot stacks still show this fixed gradient
         * name.
         */
        @Override
        public Component m_7626_(ItemStack stack) {
            return ColorText.animatedGradient("永恒星辉之靴", ExtendedColor.BLUE_VIOLET, ExtendedColor.DEEP_SKY_BLUE);
        }
    }
}
