/*
 * Client-side wiring on the mod event bus. The subscriber picks up each annotated static method,
 * and Forge calls it as it fires the matching registration event. Those events cover shaders (at
 * highest priority, passed to ModShaders), a geometry loader named cosmic, entity and block entity
 * renderers, a particle provider, and sky effects for the void realm. init carries no annotation,
 * so it runs only when other code hands it an FMLClientSetupEvent. It binds the oath table screen,
 * sets render layers for the water fluids and block, and queues the bow's item property overrides.
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.client.particle.PurpleWhiteParticle;
import com.dalravan.forever_love_sword.client.renderer.blockentity.DisplayStandRenderer;
import com.dalravan.forever_love_sword.client.renderer.comic.CosmicModelLoader;
import com.dalravan.forever_love_sword.client.renderer.entity.ForeverLoveArrowRenderer;
import com.dalravan.forever_love_sword.client.renderer.entity.ForeverLoveSwordItemRenderer;
import com.dalravan.forever_love_sword.client.renderer.entity.GachaEntityRenderer;
import com.dalravan.forever_love_sword.client.renderer.entity.HertaGLBRenderer;
import com.dalravan.forever_love_sword.client.renderer.entity.RainbowLightingRenderer;
import com.dalravan.forever_love_sword.client.renderer.entity.VoidRiftEntityRenderer;
import com.dalravan.forever_love_sword.common.menu.StarshineOathTableMenu;
import com.dalravan.forever_love_sword.gui.StarshineOathTableScreen;
import com.dalravan.forever_love_sword.items.ItemForeverLoveBow;
import com.dalravan.forever_love_sword.util.ForeverUtils;
import com.dalravan.forever_love_sword.util.ResourceUtil;
import com.dalravan.forever_love_sword.world.effect.RiftSkyEffects;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CrossbowItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
        modid = "forever_love_sword",
        value = {Dist.CLIENT},
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public class ModClient {
    @SubscribeEvent(
            priority = EventPriority.HIGHEST
    )
    public static void onRegisterShaders(RegisterShadersEvent event) {
        // HIGHEST priority puts this ahead of any listener for the same event that uses a lower
        // priority.
        ModShaders.onRegisterShaders(event);
    }
    @SubscribeEvent
    public static void registerLoaders(ModelEvent.RegisterGeometryLoaders event) {
        // Model files that name the loader cosmic are built by CosmicModelLoader.INSTANCE.
        event.register("cosmic", CosmicModelLoader.INSTANCE);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.RAINBOW_LIGHTING.get(), RainbowLightingRenderer::new);
        event.registerEntityRenderer(ModEntities.FOREVER_LOVE_SWORD.get(), ForeverLoveSwordItemRenderer::new);
        event.registerEntityRenderer(ModEntities.HERTA.get(), HertaGLBRenderer::new);
        event.registerEntityRenderer(ModEntities.FOREVER_LOVE_ARROW.get(), ForeverLoveArrowRenderer::new);
        event.registerEntityRenderer(ModEntities.GACHA_ENTITY.get(), GachaEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_RIFT_ENTITY.get(), VoidRiftEntityRenderer::new);
        // IMMORTAL_ITEM uses the vanilla ItemEntityRenderer instead of a renderer of its own.
        event.registerEntityRenderer(ModEntities.IMMORTAL_ITEM.get(), ItemEntityRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.DISPLAY_STAND.get(), DisplayStandRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticleTypes.PURPLE_WHITE_BEAM.get(), PurpleWhiteParticle.Provider::new);
    }

    @SubscribeEvent
    public static void onRegisterDimensionEffects(RegisterDimensionSpecialEffectsEvent event) {
        // 使用ID注册自定义天空效果
        ResourceLocation key = ResourceUtil.createInstance("forever_love_sword", "forever_love_void_realm");
        event.register(key, new RiftSkyEffects());
    }

    public static void init(final FMLClientSetupEvent event) {
        // The cast is needed because StarshineOathTableScreen's constructor takes the concrete
        // menu type.
        MenuScreens.m_96206_(ModMenuTypes.STARSHINE_OATH_TABLE_MENU.get(), (MenuScreens.ScreenConstructor)(menu, inventory, title) -> {
            return new StarshineOathTableScreen((StarshineOathTableMenu)menu, inventory, title);
        });
        ItemBlockRenderTypes.setRenderLayer(ModFluids.SOURCE_WATER.get(), RenderType.m_110451_());
        ItemBlockRenderTypes.setRenderLayer(ModFluids.FLOWING_WATER.get(), RenderType.m_110451_());
        // The predicate rejects every render type for WATER_BLOCK, while the two water fluids
        // above are put on the m_110451_ layer.
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.WATER_BLOCK.get(), (t) -> {
            return false;
        });
        // The property overrides go through enqueueWork rather than running directly on the
        // event's thread.
        event.enqueueWork(() -> {
            ForeverUtils.setPropertyOverride(ModItems.FOREVER_LOVE_BOW.get(), ResourceUtil.createInstance( "pull"), (itemStack, world, livingEntity, seed) -> {
                if (livingEntity == null) {
                    return 0.0F;
                } else {
                    // The pull value is (m_41779_ − m_21212_) / m_40939_, so 72000 − 71990 = 10
                    // over 20 gives 0.5; it is 0 when there is no holder or when m_40932_ is true.
                    return CrossbowItem.m_40932_(itemStack) ? 0.0F : (float)(itemStack.m_41779_() - livingEntity.m_21212_()) / (float)CrossbowItem.m_40939_(itemStack);
                }
            });
            ForeverUtils.setPropertyOverride(ModItems.FOREVER_LOVE_BOW.get(), ResourceUtil.createInstance("pulling"), (itemStack,world, livingEntity, seed) -> {
                // pulling is 1 only when the item is an ItemForeverLoveBow, the holder passes
                // m_6117_, m_21211_ is this very stack (== compares identity) and m_40932_ is
                // false; otherwise it is 0.
                return !(itemStack.m_41720_() instanceof ItemForeverLoveBow)?0.0F: (livingEntity != null && livingEntity.m_6117_() && livingEntity.m_21211_() == itemStack && !CrossbowItem.m_40932_(itemStack) ? 1.0F : 0.0F);
            });
        });
    }
}
