/*
 * Renders the Herta entity through its glTF renderer in a real OpenGL context, then checks GL
 * state and the recorded draws. start creates the window and makes its context current before
 * anything renders; stop destroys both afterwards. The first test draws once with the bundled
 * model and checks blending, pending GL errors, the name tag and the layer render types. It then
 * swaps in a generated model whose single node slides along x and checks the animated translation.
 * The second test drives a plain GltfMobRenderer with that model, alive and then dying, and checks
 * the pose matrix of each draw.
 */
package com.dalravan.forever_love_sword.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalravan.forever_love_sword.client.renderer.entity.HertaGLBRenderer;
import com.dalravan.forever_love_sword.client.renderer.model.glb.GltfMobRenderer;
import com.dalravan.forever_love_sword.client.renderer.model.glb.RenderedGltfModel;
import com.dalravan.forever_love_sword.client.renderer.model.glb.RenderedGltfScene;
import com.dalravan.forever_love_sword.entity.HertaEntity;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;

import de.javagl.jgltf.model.io.GltfModelReader;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.Launcher;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

/** Herta's glTF renderer calls OpenGL itself, so this test makes a hidden GL 3.3 core window first (CI: xvfb-run). */
class HertaRenderTest {
    /**
     * The GLFW window handle, kept for stop to destroy; 0 would mean creation failed.
     */
    static long window;

    @BeforeAll
    static void start() throws Exception {
        assertTrue(GLFW.glfwInit(), "no display: run under xvfb-run");
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
        // The window is hidden and tiny because it exists only to own a GL context.
        window = GLFW.glfwCreateWindow(16, 16, "test", 0, 0);
        assertNotEquals(0L, window);
        GLFW.glfwMakeContextCurrent(window);
        // createCapabilities loads the GL functions for the context made current just above; GL
        // calls made before it would fail.
        GL.createCapabilities();
        Launcher.forge();
    }

    @AfterAll
    static void stop() {
        // The window is destroyed before GLFW is terminated.
        GLFW.glfwDestroyWindow(window);
        GLFW.glfwTerminate();
    }

    @Test
    void hertaDrawsHerAnimatedModelHerLayersAndNameTag() throws Exception {
        Minecraft mc = Minecraft.getInstance();
        HertaEntity herta = ModEntities.HERTA.get().create(mc.f_91073_);
        HertaGLBRenderer renderer = (HertaGLBRenderer) mc.m_91290_().renderers.get(ModEntities.HERTA.get());
        Font font = renderer.m_114481_();
        MultiBufferSource.BufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder());

        // First frame: the placeholder herta.glb is read and drawn once; GL state is put back.
        BufferUploader.DRAWS.clear();
        renderer.m_7392_(herta, 0f, 0f, new PoseStack(), buffers, 15728880);
        // glGetError returns a pending error flag if one is set, so GL_NO_ERROR means the render
        // left none behind.
        assertFalse(GL11.glGetBoolean(GL11.GL_BLEND));
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
        // The name tag is found among the strings recorded by the renderer's font.
        assertTrue(font.drawn.stream().anyMatch(d -> d.text().equals(herta.m_5446_().getString())));
        // requested lists the render types asked of the source, so the layer type shows up before
        // the batch is flushed.
        assertTrue(buffers.requested.stream().anyMatch(t -> t.toString().contains("cosmic_rainbow")), buffers.requested.toString());
        // Her layers draw in the host's model space (turned, flipped, dropped 1.501): the magic circle lies at her feet.
        buffers.m_109911_();
        // Gathers the vertices of every cosmic_rainbow draw into one list.
        List<BufferBuilder.Vertex> circle = BufferUploader.DRAWS.stream().filter(d -> d.renderType().startsWith("cosmic_rainbow"))
                .flatMap(d -> d.vertices().stream()).toList();
        assertEquals(8, circle.size());
        // Each circle vertex sits at y 0.001, within 1e-5, just above the ground plane at 0.
        circle.forEach(v -> assertEquals(0.001, v.y, 1e-5));

        // A model with one node moved from x 0 to 2 over one second: the channel sets it by time.
        RenderedGltfModel model = new RenderedGltfModel(new GltfModelReader().readWithoutReferences(new ByteArrayInputStream(movingNodeGlb())));
        // From here the render below animates and draws this model, as the asserts on model show.
        renderer.onReceiveSharedModel(model);
        // A partial tick of 5 moves the sample time a quarter second past the game time.
        float partialTick = 5f;
        renderer.m_7392_(herta, 0f, partialTick, new PoseStack(), buffers, 15728880);
        // The time is in seconds and wraps to the one-second clip: at game time 0, (0 + 5) / 20 =
        // 0.25 s, so the node should be at x 0.5.
        float t = ((mc.f_91073_.m_46467_() + partialTick) / 20f) % 1f;
        // The translation is linear from x 0 at time 0 to x 2 at time 1, so x = 2t.
        assertArrayEquals(new float[]{2 * t, 0, 0}, model.gltfModel.getNodeModels().get(0).getTranslation(), 1e-5f);
        // The new model's one scene records one draw from the single render since it was received.
        assertEquals(1, model.renderedGltfScenes.get(0).draws.size());
    }

    @Test
    void gltfMobTurnsOnceByItsBodyYawAndTipsOverOnlyWhenDying() throws Exception {
        Minecraft mc = Minecraft.getInstance();
        // getModelLocation returns null here; the test supplies the model itself through
        // onReceiveSharedModel.
        GltfMobRenderer<HertaEntity> renderer = new GltfMobRenderer<>(EntityRendererProvider.Context.of(mc)) {
            @Override
            public ResourceLocation getModelLocation() {
                return null;
            }
        };
        RenderedGltfModel model = new RenderedGltfModel(new GltfModelReader().readWithoutReferences(new ByteArrayInputStream(movingNodeGlb())));
        renderer.onReceiveSharedModel(model);
        HertaEntity mob = ModEntities.HERTA.get().create(mc.f_91073_);
        // Setting both fields to 30 gives the 30 in the expected 180 − 30 turn.
        mob.f_20883_ = mob.f_20884_ = 30f;
        renderer.m_7392_(mob, 0f, 0f, new PoseStack(), MultiBufferSource.m_109898_(new BufferBuilder()), 15728880);
        // Setting f_20919_ to 20 makes the second render the dying case.
        mob.f_20919_ = 20;
        renderer.m_7392_(mob, 0f, 0f, new PoseStack(), MultiBufferSource.m_109898_(new BufferBuilder()), 15728880);
        // Each render appends one draw: index 0 is alive and index 1 is dying.
        List<RenderedGltfScene.Draw> draws = model.renderedGltfScenes.get(0).draws;
        // Alive: upright, turned by 180 - 30 once.
        Matrix4f alive = draws.get(0).pose();
        assertTrue(alive.equals(new Matrix4f().rotateY((float) Math.toRadians(150)), 1e-5f), alive.toString());
        // Dying: tipped over once, so its up axis lies flat.
        assertEquals(0f, draws.get(1).pose().transformDirection(new Vector3f(0, 1, 0)).y, 1e-5f);
    }

    private static byte[] movingNodeGlb() {
        // This JSON describes one scene with one empty node and one animation, whose channel
        // drives that node's translation through sampler 0. The sampler reads times from accessor
        // 0 (bytes 0–7) and values from accessor 1 (bytes 8–31) of the single 32-byte buffer.
        String json = "{\"asset\":{\"version\":\"2.0\"},\"scene\":0,\"scenes\":[{\"nodes\":[0]}],\"nodes\":[{}],"
                + "\"buffers\":[{\"byteLength\":32}],\"bufferViews\":[{\"buffer\":0,\"byteLength\":8},{\"buffer\":0,\"byteOffset\":8,\"byteLength\":24}],"
                + "\"accessors\":[{\"bufferView\":0,\"componentType\":5126,\"count\":2,\"type\":\"SCALAR\",\"min\":[0],\"max\":[1]},"
                + "{\"bufferView\":1,\"componentType\":5126,\"count\":2,\"type\":\"VEC3\"}],"
                + "\"animations\":[{\"channels\":[{\"sampler\":0,\"target\":{\"node\":0,\"path\":\"translation\"}}],"
                + "\"samplers\":[{\"input\":0,\"output\":1,\"interpolation\":\"LINEAR\"}]}]}";
        // The spaces pad the JSON to a multiple of 4 bytes: a length of 570 leaves 2 and adds 2
        // spaces, and a length already divisible by 4 takes substring(4), which adds nothing.
        byte[] js = (json + "    ".substring(json.length() % 4 == 0 ? 4 : json.length() % 4)).getBytes(StandardCharsets.US_ASCII);
        ByteBuffer bin = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        // The data holds times 0 and 1, then the two VEC3 translations (0, 0, 0) and (2, 0, 0).
        for (float f : new float[]{0, 1, 0, 0, 0, 2, 0, 0}) {
            bin.putFloat(f);
        }
        // The total is a 12-byte header, an 8-byte JSON chunk header, the JSON, an 8-byte binary
        // chunk header and 32 bytes of data.
        ByteBuffer glb = ByteBuffer.allocate(12 + 8 + js.length + 8 + 32).order(ByteOrder.LITTLE_ENDIAN);
        // The header holds a magic value, version 2 and the total length taken from the capacity.
        glb.putInt(0x46546C67).putInt(2).putInt(glb.capacity());
        // Each chunk is its length, then its type value, then its bytes, with the JSON chunk
        // before the binary chunk.
        glb.putInt(js.length).putInt(0x4E4F534A).put(js);
        glb.putInt(32).putInt(0x004E4942).put(bin.array());
        return glb.array();
    }
}
