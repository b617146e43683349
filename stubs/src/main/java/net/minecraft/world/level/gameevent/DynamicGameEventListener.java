// Stand-in for Minecraft's DynamicGameEventListener: a listener that is added to or removed from a level.
package net.minecraft.world.level.gameevent;

import net.minecraft.server.level.ServerLevel;

public class DynamicGameEventListener<T> {
    private final T listener;
    private ServerLevel level;

    public DynamicGameEventListener(T listener) {
        this.listener = listener;
    }

    public void remove(ServerLevel level) {
        this.level = null;
    }

    public void m_223634_(ServerLevel level) {
        remove(level);
    }
}
