// Stand-in for Minecraft's CustomBossEvent: a boss bar made by the /bossbar command, under its id.
package net.minecraft.server.bossevents;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;

public class CustomBossEvent extends ServerBossEvent {
    private final ResourceLocation textId;

    public CustomBossEvent(ResourceLocation textId, Component name) {
        super(name);
        this.textId = textId;
    }

    public ResourceLocation getTextId() {
        return textId;
    }
}
