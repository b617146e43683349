/*
 * Server to client, without data: the sword erased entities around its user. The client removes
 * every non-player entity of its level that DeathList marks as dead, through ForeverUtils' client
 * path.
 */
package com.dalravan.forever_love_sword.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.dalravan.forever_love_sword.list.DeathList;
import com.dalravan.forever_love_sword.util.ForeverUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ClientEntitiesRemovePacket {
    public ClientEntitiesRemovePacket() {
    }

    public ClientEntitiesRemovePacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            if (level == null) return;
            // Copied first: each removal changes the level's storage.
            List<Entity> entities = new ArrayList<>();
            level.m_142646_().m_142273_().forEach(entities::add);
            for (Entity entity : entities) {
                if (!(entity instanceof Player) && DeathList.isDeath(entity)) {
                    ForeverUtils.getInstance().killEntity(entity, null, false);
                }
            }
        });
        context.get().setPacketHandled(true);
    }
}
