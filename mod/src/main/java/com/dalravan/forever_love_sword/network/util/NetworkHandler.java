/*
 * The mod's network channel. register() creates it and its messages once, from the start;
 * sendToAllPlayers sends a registered message to every client.
 */
package com.dalravan.forever_love_sword.network.util;

import com.dalravan.forever_love_sword.ModMain;
import com.dalravan.forever_love_sword.network.ClientEntitiesRemovePacket;
import com.dalravan.forever_love_sword.network.ClientEntityRemovePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import java.util.Optional;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL;

    /**
     * CHANNEL stays null until this runs, so sendToAllPlayers throws NullPointerException if
     * called earlier.
     */
    public static void register() {
        if (CHANNEL != null) return;
        // Both acceptance predicates compare the peer's version with PROTOCOL_VERSION by equals,
        // so client and server must carry the same string or the connection is refused.
        CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(ModMain.MODID, "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        // Message ids follow registration order, 0 for the single removal and 1 for the bulk one,
        // and both sides must assign them identically.
        int id = 0;
        CHANNEL.registerMessage(id++, ClientEntityRemovePacket.class, ClientEntityRemovePacket::encode,
                ClientEntityRemovePacket::new, ClientEntityRemovePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ClientEntitiesRemovePacket.class, ClientEntitiesRemovePacket::encode,
                ClientEntitiesRemovePacket::new, ClientEntitiesRemovePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * The packet's class must be one registered above; PacketDistributor.ALL targets every
     * connected client.
     */
    public static <MSG> void sendToAllPlayers(MSG packet) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }
}
