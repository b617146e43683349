/*
 * Arrow projectile that, on the server, leaves a PURPLE_WHITE_BEAM particle trail on each m_8119_
 * call and handles its own hits instead of passing them to the Arrow superclass. An entity hit is
 * dropped when the target is the shooter or a player carrying FOREVER_LOVE_SWORD. Any other target
 * is handed, together with the shooter, to ForeverUtils.killEntity. A block hit bursts particles
 * and removes the arrow.
 */
package com.dalravan.forever_love_sword.entity;

import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.init.ModParticleTypes;
import com.dalravan.forever_love_sword.util.ForeverUtils;
import com.dalravan.forever_love_sword.util.ParticleUtils;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class ForeverLoveArrowEntity extends Arrow {

    public ForeverLoveArrowEntity(EntityType<? extends Arrow> entityType, Level world) {
        super(entityType,world);
    }

    public ForeverLoveArrowEntity(Level world,Entity pShooter,double xPos,double yPos,double zPos) {
        this(ModEntities.FOREVER_LOVE_ARROW.get(),world);
        m_5602_(pShooter);
        m_6034_(xPos,yPos,zPos);
    }

    public ForeverLoveArrowEntity(Level world, Entity pShooter) {
        // Spawns at the shooter's m_20185_/m_20188_/m_20189_ coordinates, 0.1 lower on the middle
        // axis; only player shooters get Pickup.ALLOWED, others keep the superclass default.
        this(world,pShooter,pShooter.m_20185_(),pShooter.m_20188_() - 0.1F,pShooter.m_20189_());
        if (pShooter instanceof Player) {
            this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
        }
    }

    public ForeverLoveArrowEntity(Entity pShooter) { this(pShooter.m_9236_(), pShooter);}

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_() instanceof ServerLevel serverLevel) {
            double vx = this.m_20184_().f_82479_;
            double vy = this.m_20184_().f_82480_;
            double vz = this.m_20184_().f_82481_;
            // The particle sits 0.2 of a velocity step behind the arrow, e.g. velocity (0, 0, 3)
            // places it 0.6 back along z; this runs only when the level is a ServerLevel.
            serverLevel.m_8767_(ModParticleTypes.PURPLE_WHITE_BEAM.get(),m_20185_() - vx * 0.2,m_20186_() - vy * 0.2,m_20189_() - vz * 0.2,0,0,0,1,0.1F);
        }
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult pResult) {
        // super.m_5790_ is never called, so the outcome comes only from these branches; the first
        // two remove the arrow without touching the target.
        if (pResult.m_82443_() instanceof Player player) {
            if (ForeverUtils.getInstance().hasItem(player,ModItems.FOREVER_LOVE_SWORD.get())) {
                m_146870_();
                return;
            }
        }
        if (pResult.m_82443_() == this.m_19749_()) {
            m_146870_();
            return;
        }
        ForeverUtils.getInstance().killEntity(pResult.m_82443_(),(LivingEntity) this.m_19749_());
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        // super.m_8060_ is not called, so the arrow does not stay in the block: it bursts 50
        // particles and is removed on first contact.
        ParticleUtils.spawnParticlesRadiusWithPI(this,ModParticleTypes.PURPLE_WHITE_BEAM.get(),50,0.1F);
        this.m_146870_();
    }

    @Override
    public void m_8097_() {
        super.m_8097_();
    }

    @Override
    public @NotNull Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    @Override
    public boolean m_6673_(DamageSource source) {
        return source.m_276093_(DamageTypes.f_268468_) || super.m_6673_(source);
    }
}
