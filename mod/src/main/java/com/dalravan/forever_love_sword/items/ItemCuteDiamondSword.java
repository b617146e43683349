/*
 * Defines a diamond-tier sword with a fixed name, two animated gradient tooltip lines and the
 * cosmic_ice shader from ICosmicItem. initializeClient attaches a PerspectiveModelRenderer through
 * CosmicClientItemExtensions.
 */
package com.dalravan.forever_love_sword.items;

import com.dalravan.forever_love_sword.api.NoHidden;
import com.dalravan.forever_love_sword.client.api.CosmicClientItemExtensions;
import com.dalravan.forever_love_sword.client.api.ICosmicItem;
import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;
import com.dalravan.forever_love_sword.color.ColorText;
import com.dalravan.forever_love_sword.color.ExtendedColor;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

@NoHidden
public class ItemCuteDiamondSword extends SwordItem implements ICosmicItem {
    public ItemCuteDiamondSword() {
        // SwordItem adds the tier's damage bonus to the modifier, so diamond's bonus of 3 plus 30
        // gives 33 above the player's base damage. The -2.4 speed added to the player's base of 4
        // gives 1.6 attacks per second.
        super(Tiers.DIAMOND, 30, -2.4f, new Item.Properties());
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new CosmicClientItemExtensions(new PerspectiveModelRenderer())); // 只在客户端生效
    }
    
    @Override
    public Component m_7626_(ItemStack pStack) {
        // The same literal comes back for every stack and pStack is unused. The leading § b is a
        // legacy formatting code that turns the text aqua.
        return Component.m_237113_("§b不知道被谁咬过的小钻剑");
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        // Super's lines come first, so the two gradient lines always follow whatever SwordItem
        // adds.
        super.m_7373_(stack, level, tooltip, isAdvanced);

        tooltip.add(ColorText.animatedGradient("一把不知道被谁咬过的钻石剑",
                ExtendedColor.DODGER_BLUE, ExtendedColor.CYAN));

        tooltip.add(ColorText.animatedGradient("它的威力得到了巨大的提升！",
                ExtendedColor.BLUE, ExtendedColor.MC_DIAMOND));
    }

    @Override
    public String getShaderName() {
        return "cosmic_ice";
    }

}
