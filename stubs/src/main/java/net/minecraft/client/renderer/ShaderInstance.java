// Stand-in for Minecraft's ShaderInstance: reads the shader JSON's uniforms and samplers; compiles nothing.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance implements AutoCloseable {
    private final String name;
    private final VertexFormat vertexFormat;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();
    private final Map<String, Object> samplers = new LinkedHashMap<>();
    private final List<String> samplerNames = new ArrayList<>();
    private int applyCount;

    /** Forge's form: the JSON is assets/<namespace>/shaders/core/<path>.json. */
    public ShaderInstance(ResourceProvider provider, ResourceLocation location, VertexFormat format) throws IOException {
        this.name = location.toString();
        this.vertexFormat = format;
        ResourceLocation json = new ResourceLocation(location.getNamespace(), "shaders/core/" + location.getPath() + ".json");
        try (Reader reader = provider.m_215593_(json).m_215508_()) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            if (root.has("samplers")) {
                for (JsonElement sampler : root.getAsJsonArray("samplers")) {
                    samplerNames.add(sampler.getAsJsonObject().get("name").getAsString());
                }
            }
            if (root.has("uniforms")) {
                for (JsonElement element : root.getAsJsonArray("uniforms")) {
                    parseUniform(element.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new IOException("Invalid shader " + json + ": " + e.getMessage(), e);
        }
    }

    private void parseUniform(JsonObject json) {
        String uniformName = json.get("name").getAsString();
        int type = Uniform.m_85629_(json.get("type").getAsString());
        int count = json.get("count").getAsInt();
        JsonArray values = json.getAsJsonArray("values");
        if (type < 0 || (values.size() != count && values.size() != 1)) {
            throw new IllegalArgumentException("Bad uniform " + uniformName);
        }
        Uniform uniform = new Uniform(uniformName, type, count);
        float[] initial = new float[count];
        for (int i = 0; i < count; i++) {
            initial[i] = values.get(values.size() == 1 ? 0 : i).getAsFloat();
        }
        if (type < Uniform.UT_FLOAT1) {
            int[] ints = new int[count];
            for (int i = 0; i < count; i++) ints[i] = (int) initial[i];
            uniform.set(ints);
        } else {
            uniform.set(initial);
        }
        uniforms.put(uniformName, uniform);
    }

    public String m_173365_() {
        return name;
    }

    /** getUniform: null when the JSON declares no uniform of that name. */
    public Uniform m_173348_(String uniformName) {
        return uniforms.get(uniformName);
    }

    public Collection<Uniform> getUniforms() {
        return uniforms.values();
    }

    /** apply(): the host would upload the uniforms and bind the samplers; here it only counts. */
    public void m_173363_() {
        applyCount++;
    }

    /**
     * This clear() is empty, while Minecraft's unbinds the shader program and the sampler
     * textures.
     */
    public void m_173362_() {
    }

    /**
     * Does nothing here, whereas Minecraft's close releases the uniforms and the GL program.
     */
    @Override
    public void close() {
    }
}
