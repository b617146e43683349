/*
 * An item entity with a fixed lifespan that accepts damage from only one source object. On the
 * server it is flung toward the nearest player within 7.0 each tick. create builds it from its
 * type, then sets its position and stack.
 */
package com.dalravan.forever_love_sword.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ImmortalItemEntity extends ItemEntity  {

    public ImmortalItemEntity(EntityType<? extends ItemEntity> entityType, Level world) {
        super(entityType,world);
        this.f_31986_ = 5;
        this.lifespan = 3600;//存活3600刻
        this.m_149678_();
    }

    public static ImmortalItemEntity create(
            EntityType<ImmortalItemEntity> type, Level level, double x, double y, double z, ItemStack itemStack
    ) {
        // m_20615_ may return null; in that case nothing is set and null goes back to the caller.
        ImmortalItemEntity entity = type.m_20615_(level);

        if (entity != null) {
            entity.m_6034_(x, y, z);
            entity.m_32045_(itemStack);
        }
        return entity;
    }
    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        // Compares by reference, so only the exact object from m_269341_() returns true.
        return pSource == this.m_269291_().m_269341_();
    }
    @Override
    public void m_8119_(){super.m_8119_();
        if (!this.m_9236_().f_46443_) {//在服务端
            Player player = this.m_9236_().m_45930_(this, 7.0);
            if(player != null){
                // Aims at the player's position raised by m_20192_(). Normalising and then scaling
                // by 5 fixes the speed at 5 at any distance, so an offset of (3,0,4) becomes
                // (0.6,0,0.8), then (3,0,4). The next line turns it into (3,-0.02,4).
                Vec3 targetVec = new Vec3(player.m_20185_() - this.m_20185_(), (player.m_20186_() + player.m_20192_()) - this.m_20186_(), player.m_20189_() - this.m_20189_());
                targetVec = targetVec.m_82541_();
                targetVec = targetVec.m_82490_(5);
                this.m_20256_(targetVec);
                this.m_20256_(this.m_20184_().m_82520_(0.0,-0.02,0.0));
            }
        }
    }
    @Override
    public void m_142687_(@NotNull RemovalReason pReason) {
        super.m_142687_(pReason);
    }

    @Override
    public boolean m_6128_(){
        return true;
    }
    @Override
    public boolean m_5825_(){
        return true;
    }
    @Override
    public void m_8097_() {
        super.m_8097_();
    }
}
