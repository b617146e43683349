// Stand-in for Forge's PacketDistributor: the receivers of a message sent from the server.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("all");
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("player");
    private final String name;

    private PacketDistributor(String name) {
        this.name = name;
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }

    @Override
    public String toString() {
        return name;
    }

    /** A distributor with its argument (the player for PLAYER). */
    public static class PacketTarget {
        public final PacketDistributor<?> distributor;
        public final Object argument;

        PacketTarget(PacketDistributor<?> distributor, Object argument) {
            this.distributor = distributor;
            this.argument = argument;
        }
    }
}
