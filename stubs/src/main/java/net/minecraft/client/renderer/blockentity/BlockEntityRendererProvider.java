// Stand-in for Minecraft's BlockEntityRendererProvider: builds a block entity renderer from the client's parts.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    /**
     * Unlike Minecraft's, this Context holds three parts and offers no getters for them.
     */
    class Context {
        private final BlockEntityRenderDispatcher dispatcher;
        private final ItemRenderer itemRenderer;
        private final Font font;

        public Context(BlockEntityRenderDispatcher dispatcher, ItemRenderer itemRenderer, Font font) {
            this.dispatcher = dispatcher;
            this.itemRenderer = itemRenderer;
            this.font = font;
        }

        public static Context of(Minecraft mc) {
            return new Context(mc.m_167982_(), mc.m_91291_(), mc.f_91062_);
        }
    }
}
