// Stand-in for Minecraft's ClientLevel: the client's copy of a level, with the sky colour it shows.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends Level {
    /** Set by a run or a test: the sky colour the level reports. */
    public Vec3 skyColor = new Vec3(0.0, 0.0, 0.0);

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    public Vec3 m_171660_(Vec3 cameraPos, float partialTick) {
        return skyColor;
    }

    // ---- entity storage (added by the entity area): the tick list, the section storage and the parts by id

    public final net.minecraft.world.level.entity.EntityTickList f_171630_ = new net.minecraft.world.level.entity.EntityTickList();
    private final net.minecraft.world.level.entity.TransientEntitySectionManager<net.minecraft.world.entity.Entity> f_171631_ =
            new net.minecraft.world.level.entity.TransientEntitySectionManager<>(net.minecraft.world.entity.Entity.class);
    public final java.util.Map<Integer, net.minecraftforge.entity.PartEntity<?>> partEntities = new java.util.HashMap<>();

    /** Joins the level (after Forge's EntityJoinLevelEvent), its tick list, its storage and, for parts, partEntities. */
    @Override
    public boolean addFreshEntity(net.minecraft.world.entity.Entity entity) {
        if (!super.addFreshEntity(entity)) {
            return false;
        }
        f_171630_.m_156908_(entity);
        f_171631_.m_157652_(entity);
        if (entity.isMultipartEntity()) {
            for (net.minecraftforge.entity.PartEntity<?> part : entity.getParts()) {
                partEntities.put(part.getId(), part);
            }
        }
        return true;
    }

    @Override
    public void removeEntity(net.minecraft.world.entity.Entity entity) {
        super.removeEntity(entity);
        f_171630_.m_156912_(entity);
        if (entity.isMultipartEntity()) {
            for (net.minecraftforge.entity.PartEntity<?> part : entity.getParts()) {
                partEntities.remove(part.getId());
            }
        }
    }

    /** removeEntity(id, reason): the entity with that id is removed and told so. */
    public void m_171642_(int id, net.minecraft.world.entity.Entity.RemovalReason reason) {
        net.minecraft.world.entity.Entity entity = m_142646_().m_142597_(id);
        if (entity != null) {
            entity.m_142467_(reason);
            entity.m_142036_();
        }
    }

    @Override
    public net.minecraft.world.entity.Entity m_6815_(int id) {
        net.minecraft.world.entity.Entity entity = f_171631_.m_157645_().m_142597_(id);
        return entity != null ? entity : partEntities.get(id);
    }

    public Iterable<net.minecraft.world.entity.Entity> entitiesForRendering() {
        return getAllEntities();
    }

    @Override
    public java.util.List<net.minecraft.world.entity.Entity> getAllEntities() {
        java.util.List<net.minecraft.world.entity.Entity> all = new java.util.ArrayList<>();
        f_171631_.m_157645_().m_142273_().forEach(all::add);
        return all;
    }

    public net.minecraft.world.level.entity.LevelEntityGetter<net.minecraft.world.entity.Entity> m_142646_() {
        return f_171631_.m_157645_();
    }
}
