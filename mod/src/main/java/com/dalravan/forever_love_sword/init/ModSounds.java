/*
 * Registers two sound events, time_stop and time_start, through a deferred register under the
 * "forever_love_sword" namespace. Each supplier builds its SoundEvent from the same name via
 * ResourceUtil.createInstance and runs only when the register fires.
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.util.ResourceUtil;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "forever_love_sword");
    //音效
    public final static RegistryObject<SoundEvent> TIME_STOP = REGISTRY.register("time_stop", () -> SoundEvent.m_262824_(ResourceUtil.createInstance("time_stop")));
    public final static RegistryObject<SoundEvent> TIME_START = REGISTRY.register("time_start", () -> SoundEvent.m_262824_(ResourceUtil.createInstance("time_start")));
}
