// Stand-in for Minecraft's GameRenderer: the current post effect, the light texture and the core shaders by name.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    /** The host's core shaders (e.g. "position_tex"); empty until a run or a test puts some in. */
    public static final Map<String, ShaderInstance> CORE_SHADERS = new HashMap<>();

    private PostChain postEffect;
    private final LightTexture lightTexture = new LightTexture();

    public PostChain m_109149_() {
        return postEffect;
    }

    /** loadEffect: the chain is named by its location; the host would read its passes from the post JSON. */
    public void m_109128_(ResourceLocation location) {
        postEffect = new PostChain(location.toString());
    }

    public LightTexture m_109154_() {
        return lightTexture;
    }

    public static ShaderInstance m_172817_() { return CORE_SHADERS.get("position_tex"); }
}
