// Stand-in for Minecraft's EffectInstance: the uniforms of one post pass.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.shaders.Uniform;

public class EffectInstance {
    private final String name;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    /** The host reads the pass's uniforms from its program JSON; here they are given. */
    public EffectInstance(String name, Uniform... uniforms) {
        this.name = name;
        for (Uniform uniform : uniforms) {
            this.uniforms.put(uniform.getName(), uniform);
        }
    }

    public Uniform m_108952_(String uniformName) {
        return uniforms.get(uniformName);
    }

    /** safeGetUniform: a throwaway uniform when the pass has none of that name. */
    public Uniform m_108960_(String uniformName) {
        Uniform uniform = uniforms.get(uniformName);
        return uniform != null ? uniform : new Uniform(uniformName, Uniform.UT_FLOAT1, 16);
    }
}
