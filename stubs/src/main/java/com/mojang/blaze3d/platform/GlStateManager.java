// Stand-in for Minecraft (Blaze3D)'s GlStateManager: the fixed-function state as plain fields; no GL.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public static final State STATE = new State();

    public static final class State {
        public boolean blend;
        public int blendSrc = 1;
        public int blendDst;
        public boolean depthMask = true;
        public boolean depthTest;
        public int depthFunc = 0x0203;
        public boolean cull = true;
        public boolean colorMask = true;
    }

    public static void _blendFunc(int src, int dst) {
        STATE.blendSrc = src;
        STATE.blendDst = dst;
    }
}
