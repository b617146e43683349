/*
 * Server to client: one entity was erased. The client finds it by id in its level and removes it
 * through ForeverUtils' client path, with the source (id 0 or unknown: none) as the killer.
 */
package com.dalravan.forever_love_sword.network;

import java.util.function.Supplier;

import com.dalravan.forever_love_sword.util.ForeverUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

public class ClientEntityRemovePacket {
    private final int entityId;
    private final int sourceId;

    public ClientEntityRemovePacket(int entityId, int sourceId) {
        this.entityId = entityId;
        this.sourceId = sourceId;
    }

    public ClientEntityRemovePacket(FriendlyByteBuf buf) {
        this(buf.readInt(), buf.readInt());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeInt(sourceId);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            if (level == null) return;
            Entity entity = level.m_6815_(entityId);
            if (entity == null) return;
            LivingEntity source = level.m_6815_(sourceId) instanceof LivingEntity living ? living : null;
            ForeverUtils.getInstance().killEntity(entity, source, false);
        });
        context.get().setPacketHandled(true);
    }
}
