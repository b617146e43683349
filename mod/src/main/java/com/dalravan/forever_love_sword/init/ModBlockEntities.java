/*
 * A deferred register for the mod's two block entity types, each bound to one block from
 * ModBlocks. The static block creates the register and both entries. register(eventBus) hands the
 * register to the given bus, which must happen for the entries to resolve. Each supplier calls
 * get() on its ModBlocks entry, so those blocks must be registered before these types are built.
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.entity.block.DisplayStandBlockEntity;
import com.dalravan.forever_love_sword.entity.block.StarshineOathTableBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES;

    //星辰誓台
    public static final RegistryObject<BlockEntityType<StarshineOathTableBlockEntity>> STARSHINE_OATH_TABLE;
    public static final RegistryObject<BlockEntityType<DisplayStandBlockEntity>> DISPLAY_STAND;

    public static void register(IEventBus eventBus){
        BLOCK_ENTITIES.register(eventBus);
    }

    static {
        BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "forever_love_sword");
        // The supplier runs at registration time, and the one-element array makes
        // STARSHINE_OATH_TABLE the only block that accepts this type; the same pattern follows for
        // DISPLAY_STAND.
        STARSHINE_OATH_TABLE = BLOCK_ENTITIES.register("starshine_oath_table",()-> BlockEntityType.Builder.m_155273_(StarshineOathTableBlockEntity::new, new Block[]{ModBlocks.STARSHINE_OATH_TABLE.get()}).m_58966_(null));
        DISPLAY_STAND = BLOCK_ENTITIES.register("display_stand",()-> BlockEntityType.Builder.m_155273_(DisplayStandBlockEntity::new, new Block[]{ModBlocks.DISPLAY_STAND.get()}).m_58966_(null));
    }
}
