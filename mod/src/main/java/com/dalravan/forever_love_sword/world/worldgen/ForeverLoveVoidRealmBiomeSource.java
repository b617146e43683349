/*
 * Biome source that puts one biome everywhere. The codec stores that biome under the key "biome",
 * the possible-biomes stream holds only it, and the per-position lookup returns it for any
 * coordinates and sampler.
 */
package com.dalravan.forever_love_sword.world.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

import org.jetbrains.annotations.NotNull;

public class ForeverLoveVoidRealmBiomeSource extends BiomeSource {


    /**
     * Paired with m_5820_ so the source can be saved and loaded; the constructor reference
     * rebuilds it from the decoded holder.
     */
    public static final Codec<ForeverLoveVoidRealmBiomeSource> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Biome.f_47431_.fieldOf("biome").forGetter(s -> s.biome)
            ).apply(instance, ForeverLoveVoidRealmBiomeSource::new)
    );

    private final Holder<Biome> biome;

    public ForeverLoveVoidRealmBiomeSource(Holder<Biome> biome) {
        this.biome = biome;
    }

    @Override
    protected @NotNull Codec<? extends BiomeSource> m_5820_() {
        return CODEC;
    }

    @Override
    protected @NotNull Stream<Holder<Biome>> m_274359_() {
        return Stream.of(biome);
    }

    @Override
    public @NotNull Holder<Biome> m_203407_(int x, int y, int z, Climate.@NotNull Sampler sampler) {
        return biome;
    }
}
