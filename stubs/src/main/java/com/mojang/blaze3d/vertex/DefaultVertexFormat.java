// Stand-in for Minecraft (Blaze3D)'s DefaultVertexFormat: the formats the mod names.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class DefaultVertexFormat {
    /**
     * Minecraft's BLOCK and NEW_ENTITY formats end with a padding element after Normal; these
     * lists leave it out.
     */
    public static final VertexFormat f_85811_ = new VertexFormat("BLOCK", List.of("Position", "Color", "UV0", "UV2", "Normal"));
    public static final VertexFormat f_85812_ = new VertexFormat("NEW_ENTITY", List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal"));
    public static final VertexFormat f_85813_ = new VertexFormat("PARTICLE", List.of("Position", "UV0", "Color", "UV2"));
    public static final VertexFormat f_85814_ = new VertexFormat("POSITION", List.of("Position"));
    public static final VertexFormat f_85815_ = new VertexFormat("POSITION_COLOR", List.of("Position", "Color"));
    public static final VertexFormat f_85816_ = new VertexFormat("POSITION_COLOR_LIGHTMAP", List.of("Position", "Color", "UV2"));
    public static final VertexFormat f_85817_ = new VertexFormat("POSITION_TEX", List.of("Position", "UV0"));
    public static final VertexFormat f_85819_ = new VertexFormat("POSITION_TEX_COLOR", List.of("Position", "UV0", "Color"));
    public static final VertexFormat f_85820_ = new VertexFormat("POSITION_COLOR_TEX_LIGHTMAP", List.of("Position", "Color", "UV0", "UV2"));
    public static final VertexFormat f_166851_ = new VertexFormat("POSITION_COLOR_NORMAL", List.of("Position", "Color", "Normal"));
    public static final VertexFormat BLOCK = f_85811_, NEW_ENTITY = f_85812_, PARTICLE = f_85813_, POSITION = f_85814_,
            POSITION_COLOR = f_85815_, POSITION_TEX = f_85817_, POSITION_TEX_COLOR = f_85819_,
            POSITION_COLOR_TEX_LIGHTMAP = f_85820_, POSITION_COLOR_NORMAL = f_166851_;
}
