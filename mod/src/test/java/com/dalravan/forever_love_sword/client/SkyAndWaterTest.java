/*
 * Checks what the void realm sky and the mod's water and lava renderer upload to BufferUploader.
 * The sky test fetches the dimension's special effects from the launcher and calls renderSky
 * directly; the fluid test places one block of each fluid near the block given by m_20183_ and
 * posts level stage events. Both read only the DRAWS entries added after a saved size, because
 * that static list keeps growing across tests.
 */
package com.dalravan.forever_love_sword.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.init.ModBlocks;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.Launcher;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class SkyAndWaterTest {
    @Test
    void voidRealmSkyDrawsItsBoxWithTheSpaceBackgroundShader() throws Exception {
        Launcher.forge();
        Minecraft mc = Minecraft.getInstance();
        DimensionSpecialEffects sky = Launcher.dimensionEffects().effects.get(new ResourceLocation("forever_love_sword", "forever_love_void_realm"));
        int before = BufferUploader.DRAWS.size();
        // Under Forge's contract a true result from renderSky means the mod drew the sky in place
        // of the default one.
        assertTrue(sky.renderSky((ClientLevel) mc.f_91073_, 0, 0f, new PoseStack(), new Camera(), new Matrix4f(), false, () -> { }));
        BufferUploader.Draw draw = BufferUploader.DRAWS.get(before);
        assertEquals("forever_love_sword:space_background", draw.shader());
        // 24 vertices are six faces of four vertices each, a box drawn in one upload.
        assertEquals(24, draw.vertices().size());
        // SkyColor is uploaded as three floats, one per colour channel.
        assertEquals(3, draw.uniforms().get("SkyColor").length);
    }

    @Test
    void customWaterAndLavaAreDrawnNearTheCameraAfterTranslucentBlocks() throws Exception {
        Launcher.forge();
        Minecraft mc = Minecraft.getInstance();
        BlockPos at = mc.f_91074_.m_20183_();
        // The fluids are placed at x offsets 1 and 3 from the player's block, close to the camera.
        mc.f_91073_.setBlock(at.m_7918_(1, 0, 0), ModBlocks.WATER_BLOCK.get().m_49966_(), 3);
        mc.f_91073_.setBlock(at.m_7918_(3, 0, 0), ModBlocks.LAVA_BLOCK.get().m_49966_(), 3);
        int before = BufferUploader.DRAWS.size();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, new PoseStack(), new Matrix4f(), 0f, new Camera()));
        // An AFTER_SKY stage must add no upload, so the fluids are only drawn at the translucent
        // stage.
        assertEquals(before, BufferUploader.DRAWS.size());
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), new Matrix4f(), 0f, new Camera()));
        List<BufferUploader.Draw> draws = BufferUploader.DRAWS.subList(before, BufferUploader.DRAWS.size()).stream()
                .filter(d -> !d.vertices().isEmpty()).toList();
        // After empty uploads are filtered out, exactly two remain, water first and lava second,
        // matched by render type name.
        assertEquals(List.of("forever_love_sword_water", "forever_love_sword_lava"), draws.stream().map(BufferUploader.Draw::renderType).toList());
        // Each top face spans its sprite, and lava is drawn with the lava sprite.
        assertEquals(2, draws.get(0).vertices().stream().filter(v -> v.ny > 0).map(v -> v.u).distinct().count());
        TextureAtlasSprite lava = mc.m_91258_(InventoryMenu.f_39692_).apply(new ResourceLocation("forever_love_sword", "block/lava_still"));
        // Every lava vertex u lies between the lava_still sprite's m_118409_ and m_118410_ bounds,
        // so no other sprite's coordinates are mixed in.
        assertTrue(draws.get(1).vertices().stream().allMatch(v -> v.u >= lava.m_118409_() && v.u <= lava.m_118410_()));
    }
}
