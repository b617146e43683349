/*
 * Renders the mod's entities and one block entity the way the level renderer would, then checks
 * what reaches BufferUploader.DRAWS. It checks vertex totals per render type, quad shape, items
 * handed to the item renderer, and camera yaw after posting ViewportEvent. render() clears DRAWS,
 * looks up the registered renderer by entity type, draws into a fresh buffer source and ends the
 * batch, so each result covers one frame. assertQuadsAreFaces reads that same DRAWS list and must
 * run before the next render. Tests that step an entity call m_8119_ in a loop and render at
 * chosen ticks.
 */
package com.dalravan.forever_love_sword.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.entity.GachaEntity;
import com.dalravan.forever_love_sword.entity.RainbowLightingEntity;
import com.dalravan.forever_love_sword.entity.VoidRiftEntity;
import com.dalravan.forever_love_sword.entity.block.DisplayStandBlockEntity;
import com.dalravan.forever_love_sword.init.ModBlocks;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModItems;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.Launcher;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EntityRendererTest {
    /**
     * Set once in start and shared by every test, so all tests share its level, its player and the
     * item renderer's growing rendered list.
     */
    static Minecraft mc;

    @BeforeAll
    static void start() throws Exception {
        Launcher.forge();
        mc = Minecraft.getInstance();
    }

    /** Renders the entity as the level renderer does, ends the batch; returns the vertices drawn per render type. */
    @SuppressWarnings("unchecked")
    static <T extends Entity> Map<String, Integer> render(T entity, float partialTick) {
        BufferUploader.DRAWS.clear();
        MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder());
        ((EntityRenderer<T>) mc.m_91290_().renderers.get(entity.getType())).m_7392_(entity, 0f, partialTick, new PoseStack(), buffers, 15728880);
        buffers.m_109911_();
        Map<String, Integer> drawn = new LinkedHashMap<>();
        // merge sums the vertices of draws that share a render type, so repeated draws of one type
        // count as one entry; tests compare the result as a map.
        BufferUploader.DRAWS.forEach(d -> drawn.merge(d.renderType(), d.vertices().size(), Integer::sum));
        return drawn;
    }

    static <T extends Entity> T spawn(T entity) {
        // Adds the entity to the client level and returns it, so creating and spawning fit in one
        // expression.
        mc.f_91073_.addFreshEntity(entity);
        return entity;
    }

    /** Each quad drawn is a face: its triangles (a, b, c) and (c, d, a) both have area and turn the same way. */
    static void assertQuadsAreFaces() {
        for (BufferUploader.Draw draw : BufferUploader.DRAWS) {
            List<BufferBuilder.Vertex> v = draw.vertices();
            if (draw.mode() != VertexFormat.Mode.QUADS) continue;
            // A QUADS draw must hold whole quads; the render type names the failing draw.
            assertEquals(0, v.size() % 4, draw.renderType());
            for (int i = 0; i < v.size(); i += 4) {
                // The dot product of the two triangle normals is positive only when both triangles
                // have area and face the same side. A collapsed triangle gives a zero normal and
                // 0, and a folded quad gives a negative value.
                assertTrue(turn(v.get(i), v.get(i + 1), v.get(i + 2)).dot(turn(v.get(i + 2), v.get(i + 3), v.get(i))) > 0,
                        draw.renderType() + " quad " + v.subList(i, i + 4));
            }
        }
    }

    /**
     * This is the cross product of edges a→b and a→c; its length is twice the triangle's area and
     * its direction follows the winding.
     */
    static Vector3f turn(BufferBuilder.Vertex a, BufferBuilder.Vertex b, BufferBuilder.Vertex c) {
        return new Vector3f((float) (b.x - a.x), (float) (b.y - a.y), (float) (b.z - a.z))
                .cross((float) (c.x - a.x), (float) (c.y - a.y), (float) (c.z - a.z));
    }

    @Test
    void arrowDrawsStarsHaloRingsAndTheArrow() {
        AbstractArrow arrow = ModEntities.FOREVER_LOVE_ARROW.get().create(mc.f_91073_);
        // In the first render's counts, the halo total is 3 rings × 16 quads × 4 vertices = 192,
        // and the arrow is 2 quads × 4 = 8.
        arrow.m_20256_(new Vec3(3, 0, 0));
        // Two five-point star outlines, three halo rings of 16 quads, the arrow's two crossed quads.
        assertEquals(Map.of("custom_gui_star", 600, "cosmic_entity", 192, "entity_cutout_no_cull", 8), render(arrow, 0f));
        // Turned to fly along x (yaw 90), the three rings stand across the shaft at x -0.3, 0 and 0.3.
        arrow.setYRot(90f);
        arrow.f_19859_ = 90f;
        render(arrow, 0f);
        // Rounding x to thousandths turns −0.3, 0 and 0.3 into −300, 0 and 300, so float noise
        // cannot add extra values. Every ring vertex must lie in one of the three planes.
        assertEquals(Set.of(-300L, 0L, 300L), BufferUploader.DRAWS.stream().filter(d -> d.renderType().equals("cosmic_entity"))
                .flatMap(d -> d.vertices().stream()).map(v -> Math.round(v.x * 1000)).collect(Collectors.toSet()));
    }

    @Test
    void gachaDrawsEachStage() {
        GachaEntity gacha = spawn(ModEntities.GACHA_ENTITY.get().create(mc.f_91073_));
        // This is a live view of the item renderer's list; its size before and after a render
        // gives the items that render drew.
        List<ItemRenderer.Rendered> items = mc.m_91291_().rendered;
        // stage rises after each checkpoint, so ticks 30, 60, 120 and 150 expect stages 0, 1, 2
        // and 3.
        for (int tick = 1, stage = 0; tick <= 150; tick++) {
            gacha.m_8119_();
            if (tick == 30 || tick == 60 || tick == 120 || tick == 150) {
                int before = items.size();
                assertEquals(stage, gacha.getAnimationStage());
                assertTrue(render(gacha, 0f).get("cosmic_entity") > 0);
                assertQuadsAreFaces();
                int drawn = items.size() - before;
                if (stage == 1) {
                    assertEquals(gacha.getDisplayItems().size(), drawn);
                } else if (stage == 2) {
                    assertTrue(drawn > 0);
                } else {
                    // Stage 3 draws exactly one item and stage 0 draws none.
                    assertEquals(stage == 3 ? 1 : 0, drawn);
                }
                stage++;
            }
        }
        // The last item drawn, at stage 3, must be the selected item.
        assertEquals(gacha.getSelectedItem().getItem(), items.get(items.size() - 1).stack().getItem());
    }

    @Test
    void voidRiftDrawsEachStageAndShakesTheCameraNearby() {
        VoidRiftEntity rift = spawn(ModEntities.VOID_RIFT_ENTITY.get().create(mc.f_91073_));
        // The rift is placed 3 blocks along x from the player, near enough for the shake checked
        // below.
        rift.m_6034_(mc.f_91074_.m_20185_() + 3, mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_());
        for (int tick = 1; tick <= 110; tick++) {
            rift.m_8119_();
            if (tick == 10 || tick == 40 || tick == 80 || tick == 110) {
                // Integer division gives the stage: 10/30 = 0, 40/30 = 1, 80/30 = 2 and 110/30 =
                // 3.
                assertEquals(tick / 30, rift.getStage());
                Map<String, Integer> drawn = render(rift, 0f);
                // end_portal draws the same 128 vertices at every stage.
                assertEquals(128, drawn.get("end_portal"));
                assertTrue(drawn.get("cosmic_entity") > 0);
                assertQuadsAreFaces();
                // The event starts at 10, so any other yaw shows that a listener moved the camera.
                assertNotEquals(10f, camera().getYaw());
            }
        }
        // After this further move of 100 blocks, no listener may change the event's yaw.
        rift.m_6034_(rift.m_20185_() + 100, rift.m_20186_(), rift.m_20189_());
        assertEquals(10f, camera().getYaw());
    }

    static ViewportEvent.ComputeCameraAngles camera() {
        // Each call makes a fresh event whose first value, 10, is what getYaw is compared against.
        // Posting it lets every bus listener adjust it before the caller reads it.
        ViewportEvent.ComputeCameraAngles event = new ViewportEvent.ComputeCameraAngles(10f, 20f, 0f);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void swordItemEntityDrawsTheItemSphereAndRings() {
        ItemEntity sword = ModEntities.FOREVER_LOVE_SWORD.get().create(mc.f_91073_);
        sword.m_32045_(new ItemStack(ModItems.FOREVER_LOVE_SWORD.get()));
        // The whole map is compared, so a render type that is extra or missing fails as surely as
        // a wrong count.
        assertEquals(Map.of("vertex_buffer", 4096, "rift_sky", 128, "rift_golden_QUADS", 256, "rift_blue_QUADS", 128,
                "rift_white_QUADS", 128, "rift_red_QUADS", 128), render(sword, 0.5f));
        // The rendered list grows across tests, so only its last entry belongs to this render.
        ItemRenderer.Rendered item = mc.m_91291_().rendered.get(mc.m_91291_().rendered.size() - 1);
        assertEquals(sword.m_32055_(), item.stack());
        assertEquals(ItemDisplayContext.GROUND, item.context());
    }

    @Test
    void rainbowBoltChangesShapeWithEachFlash() {
        RainbowLightingEntity bolt = spawn(ModEntities.RAINBOW_LIGHTING.get().create(mc.f_91073_));
        render(bolt, 0f);
        List<String> first = shape();
        // The same shape at partial ticks 0 and 0.5 shows that the shape does not follow the
        // partial tick; after seven ticks it must differ.
        render(bolt, 0.5f);
        assertEquals(first, shape());
        for (int i = 0; i < 7; i++) {
            bolt.m_8119_();
        }
        // 896 vertices fall under a single render type whose name carries the texture location.
        assertEquals(896, render(bolt, 0f).get("cosmic_dynamic_rainbow_forever_love_sword:textures/misc/empty.png"));
        assertNotEquals(first, shape());
    }

    static List<String> shape() {
        // Gives the first draw's vertex positions as strings, compared exactly between renders.
        return BufferUploader.DRAWS.get(0).vertices().stream().map(v -> v.x + " " + v.y + " " + v.z).toList();
    }

    @SuppressWarnings("unchecked")
    @Test
    void displayStandDrawsItsItem() {
        // The stand is built directly at the origin rather than spawned, then given the client
        // level and a clock to display.
        DisplayStandBlockEntity stand = new DisplayStandBlockEntity(BlockPos.ZERO, ModBlocks.DISPLAY_STAND.get().m_49966_());
        stand.setLevel(mc.f_91073_);
        stand.setDisplayedItem(new ItemStack(ModItems.TIME_CLOCK.get()));
        DisplayStandBlockEntity.clientTick(mc.f_91073_, stand.m_58899_(), stand.m_58900_(), stand);
        ((BlockEntityRenderer<DisplayStandBlockEntity>) mc.m_167982_().renderers.get(stand.getType()))
                .m_6922_(stand, 0.5f, new PoseStack(), MultiBufferSource.m_109898_(new BufferBuilder()), 15728880, 0);
        ItemRenderer.Rendered item = mc.m_91291_().rendered.get(mc.m_91291_().rendered.size() - 1);
        assertEquals(ModItems.TIME_CLOCK.get(), item.stack().getItem());
        assertEquals(ItemDisplayContext.FIXED, item.context());
    }
}
