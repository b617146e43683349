// Stand-in for Forge's NetworkHooks.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    /** Opens the provider's menu for the player; the extra data is written as it would go to the client. */
    public static void openScreen(net.minecraft.server.level.ServerPlayer player, net.minecraft.world.MenuProvider provider,
                                  java.util.function.Consumer<net.minecraft.network.FriendlyByteBuf> extraDataWriter) {
        int windowId = player.nextContainerCounter();
        net.minecraft.world.inventory.AbstractContainerMenu menu = provider.m_7208_(windowId, player.getInventory(), player);
        if (menu == null) {
            return;
        }
        net.minecraft.network.FriendlyByteBuf data = new net.minecraft.network.FriendlyByteBuf();
        extraDataWriter.accept(data);
        player.setOpenedMenu(menu, data);
    }

    /** The packet that spawns a modded entity on the client: its add-entity packet. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new ClientboundAddEntityPacket(entity);
    }
}
