// Stand-in for Minecraft's BossEvent: a boss bar's id, name and progress.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final UUID id;
    protected Component name;
    protected float progress = 1.0F;

    public BossEvent(UUID id, Component name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public UUID m_18860_() {
        return getId();
    }
}
