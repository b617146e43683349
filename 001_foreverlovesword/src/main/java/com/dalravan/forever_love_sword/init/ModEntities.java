package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.entity.RainbowLightingEntity;

import net.minecraft.world.entity.EntityType;

public class ModEntities {
    /**
     * This is assigned in ModMain.onEntityRegisterRenderers and is null before then.
     */
    public static EntityType<RainbowLightingEntity> RAINBOW_LIGHTING;
}
