// Stand-in for Minecraft's PostChain: a named post effect and its passes.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class PostChain {
    private final String name;
    public final List<PostPass> f_110009_ = new ArrayList<>();

    public PostChain(String name) {
        this.name = name;
    }

    public String m_110022_() {
        return name;
    }
}
