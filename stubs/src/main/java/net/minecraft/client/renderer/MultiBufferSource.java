// Stand-in for Minecraft's MultiBufferSource: one recording buffer per render type; ending a batch records it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource(builder, Map.of());
    }

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
        /** Every render type asked for, in order (kept after its batch ends). */
        public final List<RenderType> requested = new ArrayList<>();

        /**
         * The builder argument is ignored; Minecraft's uses it as the shared buffer for render
         * types without a fixed one, while here each type gets its own builder.
         */
        protected BufferSource(BufferBuilder builder, Map<RenderType, BufferBuilder> fixedBuffers) {
            buffers.putAll(fixedBuffers);
        }

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            BufferBuilder builder = buffers.computeIfAbsent(renderType, type -> new BufferBuilder(type.m_110507_()));
            if (!builder.m_85732_()) {
                builder.m_166779_(renderType.m_173186_(), renderType.m_110508_());
            }
            requested.add(renderType);
            return builder;
        }

        public void m_109911_() {
            for (RenderType type : List.copyOf(buffers.keySet())) {
                m_109912_(type);
            }
        }

        public void m_109912_(RenderType renderType) {
            BufferBuilder builder = buffers.get(renderType);
            if (builder != null) {
                renderType.draw(builder);
            }
        }
    }
}
