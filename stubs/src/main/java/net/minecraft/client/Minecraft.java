// Stand-in for Minecraft's client: the one instance and its open screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** f_91080_ is the same screen under its other name; sync() joins the two. */
    public Screen screen;
    public Screen f_91080_;
    private Screen screenSeen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Joins the two names of the open screen: the one written last wins. */
    public void sync() {
        if (screen != screenSeen) {
            f_91080_ = screen;
        } else {
            screen = f_91080_;
        }
        screenSeen = screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        this.f_91080_ = screen;
        this.screenSeen = screen;
    }
}
