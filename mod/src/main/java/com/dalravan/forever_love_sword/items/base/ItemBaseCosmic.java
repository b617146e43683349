/*
 * Abstract base for cosmic-shader items that supplies the client hooks and default values. It
 * gives each item its own PerspectiveModelRenderer and hands it out through both the client
 * extension and getRenderer. That second route lets subclasses that replace initializeClient, such
 * as ItemVoidBreaker, keep the same renderer. The defaults are type ITEM, shader name "cosmic" and
 * a white colour, which subclasses override as needed.
 */
package com.dalravan.forever_love_sword.items.base;

import com.dalravan.forever_love_sword.client.api.IColorItem;
import com.dalravan.forever_love_sword.client.api.ICosmicItem;
import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;
import com.dalravan.forever_love_sword.color.ColorUtils;
import com.dalravan.forever_love_sword.color.ExtendedColor;
import com.dalravan.forever_love_sword.font.RainbowRegisterNameFont;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public abstract class ItemBaseCosmic extends Item implements ICosmicItem, IColorItem {


    /**
     * One renderer per item instance, created by getRenderer on its first call, which only the
     * client makes, so a dedicated server never builds it.
     */
    @OnlyIn(Dist.CLIENT)
    private PerspectiveModelRenderer renderer;

    public ItemBaseCosmic(Properties properties) {
        super(properties);
    }


    /**
     * Registers both the shared renderer and the rainbow font; a subclass that overrides this
     * method loses both unless it supplies them again.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            @OnlyIn(Dist.CLIENT)
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return getRenderer();
            }

            @Override
            public Font getFont(ItemStack stack, FontContext context) {
                return RainbowRegisterNameFont.getFont();
            }
        });
    }

    @OnlyIn(Dist.CLIENT)
    public PerspectiveModelRenderer getRenderer() {
        if (renderer == null) {
            renderer = new PerspectiveModelRenderer();
        }
        return renderer;
    }

    /**
     * Default type; ItemVoidBreaker overrides it with TOOL.
     */
    @Override
    public ItemType getItemType(ItemStack itemStack) {
        return ItemType.ITEM;
    }

    @Override
    public String getShaderName() {
        return "cosmic";
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public int[] getColor(ItemStack stack, float animProgress, int beamIndex) {
        return ColorUtils.toArray(ExtendedColor.WHITE);
    }
}
