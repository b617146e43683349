// Stand-in for Minecraft (Blaze3D)'s BufferUploader: instead of uploading, records each draw with its state.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class BufferUploader {
    /**
     * One draw: the render type (or the label of a direct draw), the vertices, the shader with the
     * uniform values it had when applied, the textures bound and the shader colour.
     */
    public record Draw(String renderType, VertexFormat.Mode mode, VertexFormat format, List<BufferBuilder.Vertex> vertices,
                       String shader, Map<String, float[]> uniforms, Map<Integer, ResourceLocation> textures, float[] shaderColor) {
    }

    public static final List<Draw> DRAWS = new ArrayList<>();

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        draw(null, buffer.mode(), buffer.format(), buffer.vertices(), RenderSystem.getShader());
    }

    /** Applies the shader as the host does before a draw, then records the draw. */
    public static Draw draw(String label, VertexFormat.Mode mode, VertexFormat format, List<BufferBuilder.Vertex> vertices,
                            ShaderInstance shader) {
        Map<String, float[]> uniforms = new LinkedHashMap<>();
        if (shader != null) {
            shader.m_173363_();
            for (Uniform uniform : shader.getUniforms()) {
                uniforms.put(uniform.getName(), uniform.getFloats().length > 0 ? uniform.getFloats() : toFloats(uniform.getInts()));
            }
            shader.m_173362_();
        }
        Draw draw = new Draw(label, mode, format, List.copyOf(vertices), shader == null ? null : shader.m_173365_(),
                uniforms, RenderSystem.getShaderTextures(), RenderSystem.getShaderColor());
        DRAWS.add(draw);
        return draw;
    }

    private static float[] toFloats(int[] values) {
        float[] floats = new float[values.length];
        for (int i = 0; i < values.length; i++) floats[i] = values[i];
        return floats;
    }
}
