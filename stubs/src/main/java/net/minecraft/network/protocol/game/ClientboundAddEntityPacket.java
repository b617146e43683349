// Stand-in for Minecraft's ClientboundAddEntityPacket: id, uuid, type and position of a new entity.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final UUID uuid;
    private final ResourceLocation type;
    private final double x;
    private final double y;
    private final double z;

    public ClientboundAddEntityPacket(Entity entity) {
        this(entity.getId(), entity.getUUID(), entity.getType().getKey(), entity.getX(), entity.getY(), entity.getZ());
    }

    private ClientboundAddEntityPacket(int id, UUID uuid, ResourceLocation type, double x, double y, double z) {
        this.id = id;
        this.uuid = uuid;
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        // Writes a presence flag and the type's name where the game writes a numeric type id, and
        // it leaves out the rotation, extra data and velocity that the game sends.
        buf.writeVarInt(id).writeUUID(uuid).writeBoolean(type != null);
        if (type != null) {
            buf.writeResourceLocation(type);
        }
        buf.writeDouble(x).writeDouble(y).writeDouble(z);
    }
}
