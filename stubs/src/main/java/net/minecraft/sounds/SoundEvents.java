// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, by SRG name (ids named after it where not known).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /**
     * Entries whose id is the field name hold no vanilla sound id, and unlike Minecraft none of
     * these is registered in a registry.
     */
    public static final SoundEvent f_11673_ = of("f_11673");
    public static final SoundEvent f_11687_ = of("entity.arrow.shoot");
    public static final SoundEvent f_11736_ = of("f_11736");
    public static final SoundEvent f_11739_ = of("f_11739");
    public static final SoundEvent f_11852_ = of("entity.enderman.teleport");
    public static final SoundEvent f_11871_ = of("f_11871");
    public static final SoundEvent f_11913_ = of("f_11913");
    public static final SoundEvent f_11955_ = of("item.hoe.till");
    public static final SoundEvent f_11983_ = of("f_11983");
    public static final SoundEvent f_12019_ = of("f_12019");
    public static final SoundEvent f_12089_ = of("f_12089");
    public static final SoundEvent f_12090_ = of("f_12090");
    public static final SoundEvent f_12275_ = of("f_12275");
    public static final SoundEvent f_12288_ = of("f_12288");
    public static final SoundEvent f_12313_ = of("entity.player.attack.crit");
    public static final SoundEvent f_12317_ = of("f_12317");
    public static final SoundEvent f_12323_ = of("f_12323");
    public static final SoundEvent f_144074_ = of("f_144074");

    private static SoundEvent of(String id) {
        return SoundEvent.createVariableRangeEvent(new ResourceLocation(id));
    }
}
