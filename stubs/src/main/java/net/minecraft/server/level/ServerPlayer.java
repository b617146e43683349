// Stand-in for Minecraft's ServerPlayer: a player on a server level, with its connection.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.ITeleporter;

public class ServerPlayer extends Player {
    /** The connection, under its SRG name as the mod reads it. */
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final ServerGamePacketListenerImpl connection = f_8906_;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** Leaves this level and joins the destination, where the teleporter places it. */
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        Level from = level();
        from.removeEntity(this);
        f_146801_.m_142472_(RemovalReason.CHANGED_DIMENSION);
        f_146795_ = null;
        Entity placed = teleporter.placeEntity(this, (ServerLevel) from, destination, getYRot(), spawn -> {
            setLevel(destination);
            destination.addFreshEntity(this);
            return this;
        });
        return placed;
    }

    // ---- the menu opened through NetworkHooks.openScreen, with the extra data sent to the client
    private int containerCounter;
    private net.minecraft.world.inventory.AbstractContainerMenu openedMenu;
    private net.minecraft.network.FriendlyByteBuf openedMenuData;

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    public void setOpenedMenu(net.minecraft.world.inventory.AbstractContainerMenu menu, net.minecraft.network.FriendlyByteBuf data) {
        this.openedMenu = menu;
        this.openedMenuData = data;
    }

    public net.minecraft.world.inventory.AbstractContainerMenu getOpenedMenu() {
        return openedMenu;
    }

    public net.minecraft.network.FriendlyByteBuf getOpenedMenuData() {
        return openedMenuData;
    }
}
