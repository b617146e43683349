// Stand-in for Minecraft's Packet: written to a buffer and handled by a listener.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;

public interface Packet<T> {
    void write(FriendlyByteBuf buf);
}
