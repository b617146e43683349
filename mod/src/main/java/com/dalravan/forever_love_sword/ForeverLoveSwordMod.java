/*
 * Keeps marked players alive: the constructor registers the item registry on the mod bus and this
 * instance on the Forge bus, the hurt handler cancels damage to marked entities, and two per-tick
 * handlers re-run the defence routine on them.
 */
package com.dalravan.forever_love_sword;

import com.dalravan.forever_love_sword.register.ForeverItems;
import com.dalravan.forever_love_sword.utils.ForeverUtils;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry under its 1.17 name. The program starts from ModMain, which carries @Mod.
 */
public class ForeverLoveSwordMod {


    public ForeverLoveSwordMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ForeverItems.REGISTRY.register(bus);
        // Registering the instance, not the class, is what lets these non-static handlers receive
        // events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onHurt(LivingHurtEvent e) {
        if (ForeverUtils.isMarked(e.getEntityLiving())) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onUpdate(LivingEvent.LivingUpdateEvent e) {
        if (ForeverUtils.isMarked(e.getEntityLiving())) {
            // Only defence records marks, and it takes a Player, so marked entities reach this
            // cast as players.
            ForeverUtils.defence((Player) e.getEntityLiving());
        }
    }

    @SubscribeEvent
    public void onUpdate(TickEvent.PlayerTickEvent e) {
        // Runs alongside the living update handler, so a marked player may get defence twice per
        // tick.
        if (ForeverUtils.isMarked(e.player)) {
            ForeverUtils.defence(e.player);
        }
    }

}
