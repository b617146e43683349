/*
 * A lightning bolt subclass that plays its sounds once and then rerolls f_20859_ every tick for 30
 * ticks. After that it calls m_146870_ and moves itself to (-999,-999,-999). The life and flashes
 * counters drive this timing. Both CompoundTag overrides are empty, so the counters come only from
 * the constructor.
 */
package com.dalravan.forever_love_sword.entity;

import com.dalravan.forever_love_sword.init.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

import org.jetbrains.annotations.NotNull;

public class RainbowLightingEntity extends LightningBolt {

    public RainbowLightingEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(ModEntities.RAINBOW_LIGHTING.get(), world);
    }

    /**
     * Writes nothing to the tag.
     */
    @Override
    public void m_7380_(CompoundTag compoundTag){

    }
    @Override
    public void m_7378_(CompoundTag compoundTag){

    }

    @Override
    public void m_8097_() {
        super.m_8097_();

    }
    private int life;
    private int flashes;

    public RainbowLightingEntity(EntityType<RainbowLightingEntity> type, Level world) {
        super(type, world);

        this.f_19811_ = true;
        this.life = 5;
        this.flashes  = 30;
        this.f_20859_ = this.f_19796_.m_188505_();
    }

    @Override
    public void m_8119_() {

        this.f_19790_ = this.m_20185_();
        this.f_19791_ = this.m_20186_();
        this.f_19792_ = this.m_20189_();
        // life equals 5 only before its first decrement, so the two sounds can play on the first
        // tick alone, and only if m_5776_() is true then.
        if (this.life == 5 && this.m_9236_().m_5776_()) {
            this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12090_, SoundSource.WEATHER, 10000.0F, 0.8F + this.f_19796_.m_188501_() * 0.2F, false);
            this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12089_, SoundSource.WEATHER, 2.0F, 0.5F + this.f_19796_.m_188501_() * 0.2F, false);

        }

        --this.life;
        // life reaches -1 on tick 6 and keeps falling without reset. flashes drops from 30 to 0
        // over ticks 6 to 35. Because the zero check comes before the decrement, removal runs on
        // tick 36.
        if (this.life < 0) {
            if (this.flashes == 0) {
                this.m_146870_();
                this.m_6034_(-999, -999, -999);
            }

            if (this.flashes > 0) {
                --this.flashes;
                this.f_20859_ = this.f_19796_.m_188505_();
            }
        }
    }
    @NotNull
    @Override
    public SoundSource m_5720_(){
        return SoundSource.WEATHER;
    }

}
