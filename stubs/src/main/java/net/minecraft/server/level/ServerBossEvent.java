// Stand-in for Minecraft's ServerBossEvent: a boss bar shown to players; a player who leaves it is sent its remove packet.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBossEventPacket;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name) {
        this(UUID.randomUUID(), name);
    }

    protected ServerBossEvent(UUID id, Component name) {
        super(id, name);
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player) && visible) {
            player.f_8906_.m_9829_(ClientboundBossEventPacket.m_178641_(getId()));
        }
    }

    public void removeAllPlayers() {
        for (ServerPlayer player : new ArrayList<>(players)) {
            removePlayer(player);
        }
    }

    public void m_7706_() {
        removeAllPlayers();
    }

    /**
     * Only stores the flag; Minecraft also sends each player an add or remove packet when it
     * changes.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void m_8321_(boolean visible) {
        setVisible(visible);
    }
}
