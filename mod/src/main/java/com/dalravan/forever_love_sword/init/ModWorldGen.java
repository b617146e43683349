/*
 * Holds two Forge deferred registers, one for chunk generator codecs and one for biome source
 * codecs, both under the forever_love_sword namespace, and queues one void realm codec in each.
 * The fields are built when the class loads, and register must then be called with the mod event
 * bus so both registers can pass their entries to the game registries.
 */
package com.dalravan.forever_love_sword.init;

import com.mojang.serialization.Codec;
import com.dalravan.forever_love_sword.world.worldgen.ForeverLoveVoidRealmBiomeSource;
import com.dalravan.forever_love_sword.world.worldgen.ForeverLoveVoidRealmChunkGenerator;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModWorldGen {
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.f_256783_, "forever_love_sword");

    public static final DeferredRegister<Codec<? extends BiomeSource>> BIOME_SOURCES =
            DeferredRegister.create(Registries.f_256826_, "forever_love_sword");

    public static final RegistryObject<Codec<ForeverLoveVoidRealmChunkGenerator>> FOREVER_LOVE_VOID_REALM_CHUNK_GENERATOR =
            CHUNK_GENERATORS.register("forever_love_void_realm", 
                    () -> ForeverLoveVoidRealmChunkGenerator.CODEC);

    /**
     * This shares the id forever_love_void_realm with the chunk generator entry; they do not clash
     * because each register is created with a different registry key.
     */
    public static final RegistryObject<Codec<ForeverLoveVoidRealmBiomeSource>> FOREVER_LOVE_VOID_REALM_BIOME_SOURCE =
            BIOME_SOURCES.register("forever_love_void_realm", 
                    () -> ForeverLoveVoidRealmBiomeSource.CODEC);

    /**
     * This must run before the registry events fire, otherwise the RegistryObject fields above
     * stay empty and get() on them fails.
     */
    public static void register(IEventBus eventBus) {
        CHUNK_GENERATORS.register(eventBus);
        BIOME_SOURCES.register(eventBus);
    }
}
