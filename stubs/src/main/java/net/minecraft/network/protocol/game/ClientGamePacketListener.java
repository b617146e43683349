// Stand-in for Minecraft's ClientGamePacketListener: the client side that packets are handled on.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
