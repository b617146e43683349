/*
 * Base item whose client extension wraps a single PerspectiveModelRenderer shared by every
 * instance of this class and its subclasses. Unlike ItemBaseCosmic, it holds no renderer per item.
 */
package com.dalravan.forever_love_sword.items.base;

import com.dalravan.forever_love_sword.client.api.CosmicClientItemExtensions;
import com.dalravan.forever_love_sword.client.renderer.PerspectiveModelRenderer;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemBasePerspectiveModel extends Item {

    /**
     * Static and lazily filled, so it stays null until the first call to getRendererInstance.
     */
    @OnlyIn(Dist.CLIENT)
    private static PerspectiveModelRenderer RENDERER; // 客户端单例，避免重复创建

    public ItemBasePerspectiveModel(Properties properties) {
        super(properties);
    }

    // 懒加载获取渲染器单例
    @OnlyIn(Dist.CLIENT)
    private static PerspectiveModelRenderer getRendererInstance() {
        if (RENDERER == null) {
            RENDERER = new PerspectiveModelRenderer();
        }
        return RENDERER;
    }

    /**
     * This call creates the shared renderer if it does not exist yet; getRenderer returns the same
     * object afterwards.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new CosmicClientItemExtensions(getRendererInstance()));
    }

    @OnlyIn(Dist.CLIENT)
    public PerspectiveModelRenderer getRenderer() {
        return getRendererInstance();
    }
}
