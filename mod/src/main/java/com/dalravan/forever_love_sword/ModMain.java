package com.dalravan.forever_love_sword;

import com.dalravan.forever_love_sword.client.renderer.entity.RainbowLightingRenderer;
import com.dalravan.forever_love_sword.entity.RainbowLightingEntity;
import com.dalravan.forever_love_sword.event.VanillaEvent;
import com.dalravan.forever_love_sword.init.ModBlockEntities;
import com.dalravan.forever_love_sword.init.ModBlocks;
import com.dalravan.forever_love_sword.init.ModClient;
import com.dalravan.forever_love_sword.init.ModEntities;
import com.dalravan.forever_love_sword.init.ModFluids;
import com.dalravan.forever_love_sword.init.ModItems;
import com.dalravan.forever_love_sword.init.ModMenuTypes;
import com.dalravan.forever_love_sword.init.ModParticleTypes;
import com.dalravan.forever_love_sword.init.ModRecipeSerializers;
import com.dalravan.forever_love_sword.init.ModRecipeTypes;
import com.dalravan.forever_love_sword.init.ModSounds;
import com.dalravan.forever_love_sword.init.ModTabs;
import com.dalravan.forever_love_sword.init.ModWorldGen;
import com.dalravan.forever_love_sword.items.ItemForeverLoveSword;
import com.dalravan.forever_love_sword.network.util.NetworkHandler;
import com.dalravan.forever_love_sword.util.GodList;
import com.dalravan.w_loader.annotation.Subscribe;
import com.dalravan.w_loader.annotation.WMod;
import com.dalravan.w_loader.event.events.CreativeTabEvent;
import com.dalravan.w_loader.event.events.EntityDiscardEvent;
import com.dalravan.w_loader.event.events.EntityKillEvent;
import com.dalravan.w_loader.event.events.EntityRegisterRenderersEvent;
import com.dalravan.w_loader.event.events.LivingAttackEvent;
import com.dalravan.w_loader.event.events.LivingSetHealthEvent;
import com.dalravan.w_loader.event.events.LivingTickEvent;
import com.dalravan.w_loader.event.events.RegistryEvent;
import com.dalravan.w_loader.event.events.ServerTickEvent;
import com.dalravan.w_loader.registry.Registries;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ModMain.MODID)
@WMod(modId = ModMain.MODID, name = "Forever Love Sword")
public class ModMain {
    // 在你的项目中定义并使用统一的 mod id 字符串
    public static final String MODID = "forever_love_sword";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The maker's loader builds the mod with no arguments and calls the @Subscribe handlers below.
     */
    public ModMain() {
    }

    /**
     * Every register is attached to the mod bus group while the mod is being constructed, which
     * is where their entries get registered.
     */
    public ModMain(FMLJavaModLoadingContext context) {
        BusGroup modBusGroup = context.getModBusGroup();

        // Register the commonSetup method for modloading
        FMLCommonSetupEvent.getBus(modBusGroup).addListener(this::commonSetup);

        FMLClientSetupEvent.getBus(modBusGroup).addListener(ModClient::init);

        // The item register must stay attached here, or the sword never exists in game.
        ModItems.REGISTRY.register(modBusGroup);
        ModBlocks.BLOCKS.register(modBusGroup);
        ModBlockEntities.register(modBusGroup);
        ModEntities.REGISTRY.register(modBusGroup);
        ModFluids.FLUID_TYPES.register(modBusGroup);
        ModFluids.FLUIDS.register(modBusGroup);
        ModMenuTypes.register(modBusGroup);
        ModParticleTypes.REGISTRY.register(modBusGroup);
        ModRecipeSerializers.register(modBusGroup);
        ModRecipeTypes.register(modBusGroup);
        ModSounds.REGISTRY.register(modBusGroup);
        ModTabs.REGISTRY.register(modBusGroup);
        ModWorldGen.register(modBusGroup);
        VanillaEvent.register();
        NetworkHandler.register();
    }

    private void commonSetup(FMLCommonSetupEvent event) {

    }

    /**
     * Runs every server tick for each online player. Holding a sword anywhere in the inventory is
     * enough, whether or not the player is in GodList.
     */
    @Subscribe
    public void onServerTick(ServerTickEvent event) {
        // 给背包中有永爱之刃的玩家每刻回复生命值和更新状态
        event.getServer().getPlayerList().getPlayers().forEach(serverPlayer -> {
            // The inventory is checked against a newly built one-item stack of the sword.
            if (serverPlayer.getInventory().contains(new ItemStack(ModItems.itemForeverLoveSword))) {
                serverPlayer.getFoodData().setFoodLevel(20);
                serverPlayer.getFoodData().setSaturation(20.0F);
                serverPlayer.setHealth(serverPlayer.getMaxHealth());
                serverPlayer.extinguishFire();
            }
        });
    }

    @Subscribe
    public void onLivingAttack(LivingAttackEvent event) {
        // 使永爱之刃持有者免疫攻击
        if (GodList.isGod(event.getEntity())) {
            event.setCancelled(true);
        }
    }

    /**
     * Any requested health is replaced with max health, so both damage and healing leave a god at
     * full health.
     */
    @Subscribe
    public void onLivingSetHealth(LivingSetHealthEvent event) {
        // 对永爱之刃持有者更改固定生命值
        if (GodList.isGod(event.getEntity())) {
            event.setValue(event.getEntity().getMaxHealth());
        }
    }

    @Subscribe
    public void onEntityKill(EntityKillEvent event) {
        // 防止持有者被终结
        if (GodList.isGod(event.getEntity())) {
            event.setCancelled(true);
        }
    }

    @Subscribe
    public void onEntityDiscard(EntityDiscardEvent event) {
        // 防止持有者被终结
        if (GodList.isGod(event.getEntity())) {
            event.setCancelled(true);
        }
    }

    /**
     * This re-adds the sword whenever a god lacks one, so dropping it does not end the status.
     * Only the bedrock use in ItemForeverLoveSword clears both the status and the sword.
     */
    @Subscribe
    public void onLivingTick(LivingTickEvent event) {
        // 给特定玩家永爱之刃
        if (GodList.isGod(event.getEntity())) {
            if (event.getEntity() instanceof final Player player) {
                if (!player.getInventory().contains(new ItemStack(ModItems.itemForeverLoveSword))) {
                    player.getInventory().add(new ItemStack(ModItems.itemForeverLoveSword));
                }
            }
        }
    }

    /**
     * These IDs must match the lookups in ModItems and onEntityRegisterRenderers, and the key in
     * the ItemForeverLoveSword constructor.
     */
    @Subscribe
    public void onRegister(RegistryEvent event) {
        // 注册实体
        Registries.ENTITIES.register("forever_love_sword:rainbow_lighting",
                () -> EntityType.Builder.<RainbowLightingEntity>of(RainbowLightingEntity::new, MobCategory.MISC)
                        .clientTrackingRange(64)
                        .updateInterval(3)
                        .sized(0.6f, 1.8f)
                        .build(Registries.ENTITIES.key("forever_love_sword:rainbow_lighting")));

        // 注册物品
        Registries.ITEMS.register("forever_love_sword:forever_love_sword", () -> new ItemForeverLoveSword());
    }

    /**
     * ModEntities.RAINBOW_LIGHTING finds the type that onRegister put into the loader's registry.
     */
    @Subscribe
    public void onEntityRegisterRenderers(EntityRegisterRenderersEvent event) {
        // 注册渲染器工厂
        event.registerEntityRenderer(ModEntities.RAINBOW_LIGHTING.get(), RainbowLightingRenderer::new);
    }

    @Subscribe
    public void onCreativeTab(CreativeTabEvent event) throws Exception {
        final Item sword = ModItems.itemForeverLoveSword;
        // This is null when ModItems was loaded before the item was registered.
        if (sword == null) return;

        // The COMBAT tab key is read reflectively. If the field is missing, NoSuchFieldException
        // leaves this handler.
        Field field = CreativeModeTabs.class.getDeclaredField("COMBAT");
        field.setAccessible(true);
        ResourceKey<CreativeModeTab> tab = (ResourceKey<CreativeModeTab>) field.get(null);

        event.addToTab(tab, sword);
    }
}
