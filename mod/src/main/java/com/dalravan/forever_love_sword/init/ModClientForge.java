/*
 * Client handlers on the Forge event bus that update ModShaders' shared timing fields and decorate
 * tooltips. clientTick adds one to ModShaders.renderTime at the end of each tick, and renderTick
 * copies the frame's partial tick into renderFrame at the start of each frame. Both skip their
 * work while m_91104_ is true. renderTooltip draws extra layers only for items that implement
 * ISpecialBackgroundItem.
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.client.api.ISpecialBackgroundItem;
import com.dalravan.forever_love_sword.client.renderer.util.RenderUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "forever_love_sword",
        value = {Dist.CLIENT},
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class ModClientForge {
    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Counting only in the END phase gives one increment per tick; without the phase check
        // each tick would count twice.
        if (!Minecraft.m_91087_().m_91104_() && event.phase == TickEvent.Phase.END) {
            ++ModShaders.renderTime;
        }

    }

    @SubscribeEvent
    public static void renderTick(TickEvent.RenderTickEvent event) {
        if (!Minecraft.m_91087_().m_91104_() && event.phase == TickEvent.Phase.START) {
            ModShaders.renderFrame = event.renderTickTime;
        }

    }

    /**
     * Draws the tooltip layers that an ISpecialBackgroundItem asks for, over the tooltip's box as
     * the host lays it out (12 right of and 12 above the anchor).
     */
    @SubscribeEvent
    public static void renderTooltip(RenderTooltipEvent.Pre event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.m_41720_() instanceof ISpecialBackgroundItem item)) {
            return;
        }
        int width = 0;
        // A single-line tooltip starts at -2, so one component 10 high gives a height of 8, while
        // two such components give 20.
        int height = event.getComponents().size() == 1 ? -2 : 0;
        for (ClientTooltipComponent component : event.getComponents()) {
            // The width is that of the widest component, and the height is the sum of all
            // component heights.
            width = Math.max(width, component.m_142069_(event.getFont()));
            height += component.m_142103_();
        }
        int x = event.getX() + 12;
        int y = event.getY() - 12;
        // Order matters: the cosmic background is drawn first, and getBlockSubsequentRendering can
        // then stop before the lightning and star layers are drawn.
        if (item.getCosmicTooltipBackground(stack)) {
            RenderUtil.renderCosmicTooltipBackground(event.getGraphics(), x, y, width, height, 400, item.getCosmicTooltipBackgroundRenderType(stack));
        }
        if (item.getBlockSubsequentRendering(stack)) {
            return;
        }
        if (item.getTooltipLightning(stack)) {
            RenderUtil.renderTooltipLightning(event.getGraphics().m_280168_(), x, y, width, height);
        }
        if (item.getStar(stack)) {
            RenderUtil.renderRotatingStar(event.getGraphics().m_280168_(), x, y, width, height, item.getStarRenderType(stack));
        }
    }
}
