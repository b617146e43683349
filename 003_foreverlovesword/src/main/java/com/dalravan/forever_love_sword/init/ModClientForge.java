package com.dalravan.forever_love_sword.init;

import net.minecraft.client.Minecraft;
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
        // Counts once per tick, at END only, and stops while m_91104_() is true.
        if (!Minecraft.m_91087_().m_91104_() && event.phase == TickEvent.Phase.END) {
            ++ModShaders.renderTime;
        }

    }

    @SubscribeEvent
    public static void renderTick(TickEvent.RenderTickEvent event) {
        // Captures the frame's partial tick at START, so shader code later in the frame reads the
        // current value.
        if (!Minecraft.m_91087_().m_91104_() && event.phase == TickEvent.Phase.START) {
            ModShaders.renderFrame = event.renderTickTime;
        }

    }
}
