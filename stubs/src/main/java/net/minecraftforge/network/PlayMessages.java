// Stand-in for Forge's PlayMessages: the spawn message of a modded entity.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

public class PlayMessages {
    /** Type, id, UUID and position of the entity to spawn on the client. */
    public static class SpawnEntity {
        private final Entity entity;
        private final FriendlyByteBuf buf = new FriendlyByteBuf();

        public SpawnEntity(Entity entity) {
            this.entity = entity;
            entity.m_5654_().write(buf);
        }
    }
}
