// Stand-in for the maker's loader (w_loader): one server tick.
package com.dalravan.w_loader.event.events;

import com.dalravan.w_loader.event.Event;

import net.minecraft.server.MinecraftServer;

public class ServerTickEvent extends Event {
    private final MinecraftServer server;

    public ServerTickEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
