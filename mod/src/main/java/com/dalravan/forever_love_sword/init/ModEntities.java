package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.entity.ForeverLoveArrowEntity;
import com.dalravan.forever_love_sword.entity.ForeverLoveSwordItemEntity;
import com.dalravan.forever_love_sword.entity.GachaEntity;
import com.dalravan.forever_love_sword.entity.HertaEntity;
import com.dalravan.forever_love_sword.entity.ImmortalItemEntity;
import com.dalravan.forever_love_sword.entity.RainbowLightingEntity;
import com.dalravan.forever_love_sword.entity.VoidRiftEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Only the mod event bus delivers EntityAttributeCreationEvent, so this subscription has to stay
 * on Bus.MOD.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "forever_love_sword");
    /**
     * Client and server both use the same constructor reference here, and HERTA repeats this
     * pattern.
     */
    public static final RegistryObject<EntityType<RainbowLightingEntity>> RAINBOW_LIGHTING = register("rainbow_lighting", EntityType.Builder.<RainbowLightingEntity>m_20704_(RainbowLightingEntity::new, MobCategory.MISC)
            .setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RainbowLightingEntity::new)
            .m_20699_(0.6f, 1.8f));
    public static final RegistryObject<EntityType<HertaEntity>> HERTA = register("herta", EntityType.Builder.<HertaEntity>m_20704_(HertaEntity::new, MobCategory.CREATURE)
            .setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HertaEntity::new)
            .m_20699_(0.6f, 1.8f));
    /**
     * These entries defer the whole builder chain into the supplier. In every entry the string
     * given to m_20712_ equals the registry name, so rename both together.
     */
    public static final RegistryObject<EntityType<ForeverLoveSwordItemEntity>> FOREVER_LOVE_SWORD = REGISTRY.register("forever_love_sword",
            () -> EntityType.Builder.<ForeverLoveSwordItemEntity>m_20704_(ForeverLoveSwordItemEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(6).m_20717_(20).m_20712_("forever_love_sword"));
    public static final RegistryObject<EntityType<ForeverLoveArrowEntity>> FOREVER_LOVE_ARROW = REGISTRY.register("forever_love_arrow",
            () -> EntityType.Builder.<ForeverLoveArrowEntity>m_20704_(ForeverLoveArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20702_(4).m_20717_(20).setShouldReceiveVelocityUpdates(true).m_20712_("forever_love_arrow"));
    public static final RegistryObject<EntityType<GachaEntity>> GACHA_ENTITY = REGISTRY.register("gacha_entity",
            () -> EntityType.Builder.<GachaEntity>m_20704_(GachaEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20702_(10).m_20717_(1).m_20712_("gacha_entity"));
    public static final RegistryObject<EntityType<VoidRiftEntity>> VOID_RIFT_ENTITY = REGISTRY.register("void_rift",
            () -> EntityType.Builder.<VoidRiftEntity>m_20704_(VoidRiftEntity::new, MobCategory.MISC)
                    .m_20699_(3.0f, 3.0f).m_20702_(64).m_20717_(1).m_20719_().m_20712_("void_rift"));
    public static final RegistryObject<EntityType<ImmortalItemEntity>> IMMORTAL_ITEM = REGISTRY.register("immortal_item",
            () -> EntityType.Builder.<ImmortalItemEntity>m_20704_(ImmortalItemEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(6).m_20717_(20).m_20712_("immortal_item"));

    /**
     * The builder passed in is created when the class loads. Only the final m_20712_ call is
     * deferred into the supplier, and it reuses the registry name as its argument.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
        return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
    }

    /**
     * Only HERTA gets attributes. Any other entity added here that needs attributes must get its
     * own put call, or spawning it will fail.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(HERTA.get(), HertaEntity.createAttributes().m_22265_());
    }
}
