// Stand-in for Minecraft's ChunkGenerator: fills chunks; its codec picks the generator by "type".
package net.minecraft.world.level.chunk;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public abstract class ChunkGenerator {
    public static final Codec<ChunkGenerator> CODEC = BuiltInRegistries.byNameCodec(Registries.CHUNK_GENERATOR)
            .dispatch("type", ChunkGenerator::m_6909_, c -> c);
    public static final Codec<ChunkGenerator> f_62136_ = CODEC;

    public final BiomeSource f_62137_;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.f_62137_ = biomeSource;
    }

    protected abstract Codec<? extends ChunkGenerator> m_6909_();

    public abstract void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step);

    public abstract void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk);

    public abstract void m_6929_(WorldGenRegion level);

    public abstract int m_6331_();

    public abstract CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk);

    public abstract int m_6337_();

    public abstract int m_142062_();

    public abstract int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);

    public abstract NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState);

    public abstract void m_213600_(List<String> info, RandomState randomState, BlockPos pos);

    /** The game's generation steps for one chunk in order: noise fill, surface, status full. */
    public void generate(WorldGenRegion region, RandomState randomState, ChunkAccess chunk) {
        StructureManager structures = new StructureManager();
        // Runs the fill on the calling thread and joins it, passes a null BiomeManager, and sets
        // only NOISE and FULL, without the game's other steps such as biomes, features and light.
        m_213974_(Runnable::run, Blender.empty(), randomState, structures, chunk).join();
        chunk.setStatus(ChunkStatus.NOISE);
        m_213679_(region, randomState.seed(), randomState, null, structures, chunk, GenerationStep.Carving.AIR);
        m_214194_(region, structures, randomState, chunk);
        chunk.setStatus(ChunkStatus.FULL);
    }
}
