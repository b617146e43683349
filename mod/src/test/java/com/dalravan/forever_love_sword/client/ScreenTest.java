/*
 * Drives the mod's client screens and tooltip hooks inside a Launcher.forge() environment and
 * checks what they hand to GuiGraphics and BufferUploader. The first test kills through
 * ForeverUtils, expects a ForeverDeathScreen to become mc.f_91080_, and renders it twice to see
 * the labels and title repeat in order. The second posts RenderTooltipEvent.Pre for two items and
 * compares the recorded fills and uploaded shader names. BufferUploader.DRAWS is a static list, so
 * uploads are always read relative to a size saved before the action.
 */
package com.dalravan.forever_love_sword.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.gui.ForeverDeathScreen;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.util.ForeverUtils;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class ScreenTest {
    @Test
    void killPlayerForcesTheDeathScreenWithItsTitleAndButtons() throws Exception {
        Launcher.forge();
        Minecraft mc = Minecraft.getInstance();
        // The death screen must be installed by killPlayer itself; nothing in the test opens it.
        ForeverUtils.getInstance().killPlayer(mc.f_91074_);
        Screen screen = assertInstanceOf(ForeverDeathScreen.class, mc.f_91080_);
        assertFalse(screen.m_6913_());
        // Calling m_86600_ on the screen must not replace it, which assertSame checks against
        // mc.f_91080_ right after.
        screen.m_86600_();
        assertSame(screen, mc.f_91080_);
        GuiGraphics graphics = new GuiGraphics(mc, MultiBufferSource.m_109898_(new BufferBuilder()));
        // Rendering twice shows whether rendering adds widgets: f_169369_ stays at 2 entries while
        // the list of drawn strings doubles.
        screen.m_88315_(graphics, 0, 0, 0f);
        screen.m_88315_(graphics, 0, 0, 0f);
        assertEquals(2, screen.f_169369_.size());
        List<String> strings = graphics.drawn.stream().filter(d -> d.kind().equals("string")).map(GuiGraphics.Drawn::text).toList();
        String title = screen.getTitle().getString();
        // Each render draws the two button labels first and the title third, so two renders give
        // six strings in that repeated order.
        assertEquals(List.of("重生", "标题界面", title, "重生", "标题界面", title), strings);
        // The very first recorded call is a gradient, so the background is laid down before any
        // string.
        assertEquals("gradient", graphics.drawn.get(0).kind());
    }

    @Test
    void cosmicTooltipsDrawTheirBackgrounds() throws Exception {
        Launcher.forge();
        Minecraft mc = Minecraft.getInstance();
        GuiGraphics graphics = new GuiGraphics(mc, MultiBufferSource.m_109898_(new BufferBuilder()));
        List<ClientTooltipComponent> lines = List.of(ClientTooltipComponent.of(Component.m_237113_("Forever Love Sword")));
        // Only DRAWS entries past this index belong to the sword tooltip.
        int before = BufferUploader.DRAWS.size();
        MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.Pre(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()), graphics, 100, 100, mc.f_91062_, lines));
        // Border pieces are fills whose text field holds GUI_STAR's string form; the sword tooltip
        // must produce exactly 8 of them.
        long border = graphics.drawn.stream().filter(d -> d.kind().equals("fill") && d.text().equals(String.valueOf(ModRenderType.GUI_STAR))).count();
        assertEquals(8, border);
        graphics.m_280091_().m_109911_();
        // Uploads with no vertices are dropped before collecting shader names, and the set only
        // has to contain the three names, so other shaders may also appear.
        Set<String> shaders = BufferUploader.DRAWS.subList(before, BufferUploader.DRAWS.size()).stream()
                .filter(d -> !d.vertices().isEmpty()).map(BufferUploader.Draw::shader).collect(Collectors.toSet());
        assertTrue(shaders.containsAll(Set.of("forever_love_sword:rift_sky", "forever_love_sword:cosmic_gui", "forever_love_sword:rift_blue")), shaders.toString());

        // Clearing the recorded calls makes the emptiness check apply to the gacha tooltip alone,
        // which must draw nothing through this hook.
        graphics.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.Pre(new ItemStack(ModItems.GACHA.get()), graphics, 100, 100, mc.f_91062_, lines));
        assertTrue(graphics.drawn.isEmpty());
    }
}
