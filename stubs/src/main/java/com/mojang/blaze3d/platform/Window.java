// Stand-in for Blaze3D's Window: only its GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    private int width;
    private int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_85445_() {
        return width;
    }

    public int m_85446_() {
        return height;
    }
}
