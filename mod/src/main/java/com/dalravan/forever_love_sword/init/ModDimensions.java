/*
 * Holds the two registry keys for the void realm, one in the dimension (Level) registry and one in
 * the dimension type registry. Both keys use the id forever_love_sword:forever_love_void_realm.
 * ModClient registers the void realm's sky effects under the same id.
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class ModDimensions {
    // 维度 Level Key
    public static final ResourceKey<Level> FOREVER_LOVE_VOID_REALM_LEVEL_KEY = ResourceKey.m_135785_(
            Registries.f_256858_,
            ResourceUtil.createInstance("forever_love_sword", "forever_love_void_realm")
    );


    // 维度类型 Key
    public static final ResourceKey<DimensionType> FOREVER_LOVE_VOID_REALM_TYPE = ResourceKey.m_135785_(
            Registries.f_256787_,
            ResourceUtil.createInstance("forever_love_sword", "forever_love_void_realm")
    );
}
