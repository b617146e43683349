// Stand-in for Minecraft (Blaze3D)'s BufferBuilder: records the vertices written to it and draws nothing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    /** One recorded vertex; unset parts stay 0 (colour -1 means none was given). */
    public static final class Vertex {
        public double x, y, z;
        public int r = -1, g = -1, b = -1, a = -1;
        public float u, v;
        public int overlayU, overlayV, lightU, lightV;
        public float nx, ny, nz;

        public int argb() {
            return a << 24 | r << 16 | g << 8 | b;
        }

        @Override
        public String toString() {
            return "(" + x + ", " + y + ", " + z + " #" + Integer.toHexString(argb()) + " uv " + u + "," + v + ")";
        }
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private Vertex current;
    private VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    private VertexFormat format;
    private boolean building;
    private int[] defaultColor;

    /**
     * Capacity is ignored here, whereas Minecraft allocates a native byte buffer of this size.
     */
    public BufferBuilder(int capacity) {
    }

    public BufferBuilder() {
    }

    /**
     * The format is kept but not enforced: every attribute call is recorded, while Minecraft skips
     * elements the format lacks.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        this.building = true;
        this.mode = mode;
        this.format = format;
        this.vertices.clear();
        this.current = null;
    }

    public boolean m_85732_() {
        return building;
    }

    /** The vertex in progress: begun by the position call. */
    private Vertex cur() {
        if (current == null) current = new Vertex();
        return current;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        Vertex vertex = cur();
        vertex.x = x;
        vertex.y = y;
        vertex.z = z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        Vertex vertex = cur();
        vertex.r = red;
        vertex.g = green;
        vertex.b = blue;
        vertex.a = alpha;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        cur().u = u;
        cur().v = v;
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        cur().overlayU = u;
        cur().overlayV = v;
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        cur().lightU = u;
        cur().lightV = v;
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        cur().nx = x;
        cur().ny = y;
        cur().nz = z;
        return this;
    }

    @Override
    public void m_5752_() {
        // A vertex that is missing elements of the format is still kept here, whereas Minecraft's
        // endVertex throws when not every element was filled.
        Vertex vertex = cur();
        if (defaultColor != null && vertex.r < 0) {
            m_6122_(defaultColor[0], defaultColor[1], defaultColor[2], defaultColor[3]);
        }
        vertices.add(vertex);
        current = null;
    }

    /** end(): hands over what was written and starts empty. */
    public RenderedBuffer m_231175_() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        RenderedBuffer rendered = new RenderedBuffer(mode, format, List.copyOf(vertices));
        vertices.clear();
        current = null;
        return rendered;
    }

    public static final class RenderedBuffer {
        private final VertexFormat.Mode mode;
        private final VertexFormat format;
        private final List<Vertex> vertices;

        RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
            this.mode = mode;
            this.format = format;
            this.vertices = vertices;
        }

        public VertexFormat.Mode mode() {
            return mode;
        }

        public VertexFormat format() {
            return format;
        }

        public List<Vertex> vertices() {
            return vertices;
        }

        public boolean m_166816_() {
            return vertices.isEmpty();
        }
    }
}
