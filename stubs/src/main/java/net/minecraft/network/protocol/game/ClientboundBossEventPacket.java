// Stand-in for Minecraft's ClientboundBossEventPacket (the remove form that the mod sends).
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;

public class ClientboundBossEventPacket implements Packet<ClientGamePacketListener> {
    private final UUID id;
    private final boolean remove;

    private ClientboundBossEventPacket(UUID id, boolean remove) {
        this.id = id;
        this.remove = remove;
    }

    public static ClientboundBossEventPacket createRemovePacket(UUID id) {
        return new ClientboundBossEventPacket(id, true);
    }

    public static ClientboundBossEventPacket m_178641_(UUID id) {
        return createRemovePacket(id);
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        // A boolean follows the UUID here, whereas the game writes the operation kind as a VarInt.
        buf.writeUUID(id).writeBoolean(remove);
    }
}
