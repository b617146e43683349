// Stand-in for Minecraft's BiomeSource: the biome at each position; its codec picks the source by "type".
package net.minecraft.world.level.biome;

import java.util.stream.Stream;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

public abstract class BiomeSource {
    public static final Codec<BiomeSource> CODEC = BuiltInRegistries.byNameCodec(Registries.BIOME_SOURCE)
            .dispatch("type", BiomeSource::m_5820_, c -> c);
    public static final Codec<BiomeSource> f_47888_ = CODEC;

    protected abstract Codec<? extends BiomeSource> m_5820_();

    protected abstract Stream<Holder<Biome>> m_274359_();

    public abstract Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler);
}
