/*
 * Builds terrain from a precomputed 1024 × 1024 sine-sum table. Each column gets a terrain type
 * from its noise value, or the arena type within 20 blocks of world X 0, Z 0. The type sets a
 * height, and m_213974_ writes the column's block stack on the supplied executor. Decoration runs
 * later through m_214194_: it re-derives type and height for four sample columns per chunk from
 * the same table, then places flowers, f_271445_ and small leaf-crowned trunks inside the chunk.
 * The height query m_214096_ and the text from m_213600_ use the same type and height functions,
 * so all of them agree only while the table and thresholds stay in step.
 */
package com.dalravan.forever_love_sword.world.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraftforge.fluids.IFluidBlock;

public class ForeverLoveVoidRealmChunkGenerator extends ChunkGenerator
{
    /**
     * Only the biome source is serialised, under the key biome_source, read back from f_62137_ and
     * passed to the one-argument constructor. Terrain needs no saved state because it comes
     * entirely from the static table and fixed constants.
     */
    public static final Codec<ForeverLoveVoidRealmChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
                                                                                                    instance.group(BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_)).apply(instance, ForeverLoveVoidRealmChunkGenerator::new));

    /**
     * The arena is a disc of this radius around world X 0, Z 0. It is used both for typing columns
     * and for refusing trees, and every arena column is flattened to BOSS_ARENA_HEIGHT.
     */
    private static final int BOSS_ARENA_RADIUS = 20;
    private static final int BOSS_ARENA_HEIGHT = 65;
    private static final int NOISE_TABLE_SIZE = 1024;

    public ForeverLoveVoidRealmChunkGenerator(BiomeSource biomeSource)
    {
        super(biomeSource);
    }

    /**
     * Holds 1,048,576 floats (about 4 MB), indexed as x * NOISE_TABLE_SIZE + z. The three terms
     * are bounded by 1, 0.5 and 0.3, so every entry lies between -1.8 and 1.8.
     */
    private static final float[] NOISE_TABLE = new float[NOISE_TABLE_SIZE * NOISE_TABLE_SIZE];

    static
    {
        for (int x = 0; x < NOISE_TABLE_SIZE; x++)
        {
            for (int z = 0; z < NOISE_TABLE_SIZE; z++)
            {
                double noise1 = Math.sin(x * 0.05) * Math.cos(z * 0.05);
                double noise2 = Math.sin(x * 0.02 + z * 0.02) * 0.5;
                double noise3 = Math.sin(x * 0.1) * Math.cos(z * 0.08) * 0.3;
                NOISE_TABLE[x * NOISE_TABLE_SIZE + z] = (float)(noise1 + noise2 + noise3);
            }
        }
    }

    private float getCachedNoise(int worldX, int worldZ)
    {
        // World coordinates are folded onto the table by absolute value and then modulo, so the
        // pattern mirrors across each axis and repeats every 1024 blocks. For example, worldX -5,
        // 5 and 1029 all read row 5.
        int tableX = Math.abs(worldX) % NOISE_TABLE_SIZE;
        int tableZ = Math.abs(worldZ) % NOISE_TABLE_SIZE;
        return NOISE_TABLE[tableX * NOISE_TABLE_SIZE + tableZ];
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_()
    {
        return CODEC;
    }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {}

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk)
    {
        // Decoration reads states the generation pass already wrote, through the ground tests
        // before f_271445_ and leaves, so it depends on m_213974_ having filled the chunk.
        decorateSurface(chunk);
    }

    @Override
    public void m_6929_(WorldGenRegion level) {}

    @Override
    public int m_6331_()
    {
        return 384;
    }

    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk)
    {
        // The same chunk instance is filled on the given executor and returned. Blender,
        // RandomState and the structure manager are never read, so the output depends only on the
        // chunk position.
        return CompletableFuture.supplyAsync(() -> {
            generateCherryBlossomTerrain(chunk);
            return chunk;
        }, executor);
    }

    /**
     * BOSS_ARENA overrides the noise bands in getTerrainType and is excluded from all decoration.
     */
    private enum TerrainType
    {
        DENSE_FOREST, OPEN_MEADOW, HILLS, LAKE, GARDEN, BOSS_ARENA
    }

    private void generateCherryBlossomTerrain(ChunkAccess chunk)
    {
        int chunkX = chunk.m_7697_().f_45578_;
        int chunkZ = chunk.m_7697_().f_45579_;

        // All 256 types and heights are computed before any block is written. Positions passed to
        // m_6978_ use local x and z from 0 to 15, not world coordinates.
        TerrainType[][] terrainTypes = new TerrainType[16][16];
        int[][] heights = new int[16][16];

        for (int x = 0; x < 16; x++)
        {
            for (int z = 0; z < 16; z++)
            {
                // Local column to world column, for example chunk 2 with x 3 gives worldX 35, and
                // chunk -1 with x 3 gives -13.
                int worldX = chunkX * 16 + x;
                int worldZ = chunkZ * 16 + z;

                terrainTypes[x][z] = getTerrainType(worldX, worldZ);
                heights[x][z] = getTerrainHeight(worldX, worldZ, terrainTypes[x][z]);
            }
        }

        for (int x = 0; x < 16; x++)
        {
            for (int z = 0; z < 16; z++)
            {
                generateBaseTerrain(chunk, x, z, heights[x][z], terrainTypes[x][z]);
            }
        }
    }

    private TerrainType getTerrainType(int worldX, int worldZ)
    {
        if (isInBossArena(worldX, worldZ))
        {
            return TerrainType.BOSS_ARENA;
        }

        float noise = getCachedNoise(worldX, worldZ);

        // The order matters: 0.7 returns HILLS before the DENSE_FOREST test is reached. The bands
        // are: below -0.6 LAKE, from -0.6 up to but excluding -0.3 GARDEN, -0.3 to 0.3
        // OPEN_MEADOW, above 0.3 up to 0.6 DENSE_FOREST, and above 0.6 HILLS.
        if (noise < -0.6f) return TerrainType.LAKE;
        if (noise > 0.6f) return TerrainType.HILLS;
        if (noise > 0.3f) return TerrainType.DENSE_FOREST;
        if (noise < -0.3f) return TerrainType.GARDEN;
        return TerrainType.OPEN_MEADOW;
    }

    private boolean isInBossArena(int worldX, int worldZ)
    {
        // Widening to double before squaring keeps large coordinates from overflowing int. For
        // example, (12, 16) gives exactly 20 and counts as inside.
        double distance = Math.sqrt((double) worldX * worldX + (double) worldZ * worldZ);
        return distance <= BOSS_ARENA_RADIUS;
    }

    private int getTerrainHeight(int worldX, int worldZ, TerrainType type)
    {
        if (type == TerrainType.BOSS_ARENA)
        {
            return BOSS_ARENA_HEIGHT;
        }

        float noise = getCachedNoise(worldX, worldZ);
        int baseHeight = 64;

        // The cast truncates toward zero. Given the noise bands, heights stay within HILLS 70–82,
        // DENSE_FOREST 65–67, GARDEN 62–63, OPEN_MEADOW 63–65 and LAKE 54–58. For example, lake
        // noise -0.7 gives (int) -2.1 = -2, so 64 - 2 - 5 = 57.
        return switch(type)
        {
            case HILLS -> baseHeight + (int)(noise * 10);
            case LAKE -> baseHeight + (int)(noise * 3) - 5;
            case DENSE_FOREST -> baseHeight + (int)(noise * 6);
            default -> baseHeight + (int)(noise * 4);
        };
    }

    private void generateBaseTerrain(ChunkAccess chunk, int x, int z, int height, TerrainType type)
    {
        // Layers 0 through height inclusive are written. The y == 0 test comes first in both
        // branches, so the bottom layer is always f_50752_.
        for (int y = 0; y <= height; y++)
        {
            BlockState blockState;

            if (type == TerrainType.BOSS_ARENA)
            {
                if (y == 0)
                {
                    blockState = Blocks.f_50752_.m_49966_();
                }
                else if (y < height - 2)
                {
                    blockState = Blocks.f_50470_.m_49966_();
                }
                else if (y < height)
                {
                    blockState = Blocks.f_50387_.m_49966_();
                }
                else
                {
                    blockState = Blocks.f_50542_.m_49966_();
                }
            }
            else
            {
                if (y == 0)
                {
                    blockState = Blocks.f_50752_.m_49966_();
                }
                else if (type == TerrainType.LAKE && y >= height - 3)
                {
                    blockState = Blocks.f_49992_.m_49966_();
                }
                else if (y < height - 3)
                {
                    blockState = Blocks.f_50069_.m_49966_();
                }
                else if (y < height)
                {
                    blockState = Blocks.f_50493_.m_49966_();
                }
                else
                {
                    blockState = Blocks.f_50440_.m_49966_();
                }
            }

            chunk.m_6978_(new BlockPos(x, y, z), blockState, false);
        }

        if (type == TerrainType.LAKE)
        {
            // Water fills from just above the lake top up to y 62. For example, height 57 puts
            // f_49990_ on 58–62.
            int waterLevel = 64;
            for (int y = height + 1; y <= waterLevel - 2; y++)
            {
                chunk.m_6978_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_(), false);
            }
        }
    }


    private void decorateSurface(ChunkAccess chunk)
    {
        int chunkX = chunk.m_7697_().f_45578_;
        int chunkZ = chunk.m_7697_().f_45579_;
        // Seeding only from chunk coordinates makes decoration repeat exactly for a given chunk,
        // independent of the world seed. The int coordinates widen to long before multiplying.
        RandomSource random = RandomSource.m_216335_(chunkX * 341873128712L + chunkZ * 132897987541L);

        // Only local columns (0,0), (0,4), (4,0) and (4,4) are sampled. canPlaceTree needs two
        // columns of margin on every side, so only (4,4) can ever receive a tree.
        for (int x = 0; x < 8; x += 4)
        {
            for (int z = 0; z < 8; z += 4)
            {
                int worldX = chunkX * 16 + x;
                int worldZ = chunkZ * 16 + z;
                TerrainType type = getTerrainType(worldX, worldZ);
                int height = getTerrainHeight(worldX, worldZ, type);

                // Arena columns are never decorated, and lake columns only when their height
                // reaches 64.
                if ((type != TerrainType.LAKE || height >= 64) && type != TerrainType.BOSS_ARENA)
                {
                    decorateByTerrainType(chunk, x, height, z, type, random);
                }
            }
        }
    }

    private void decorateByTerrainType(ChunkAccess chunk, int x, int height, int z, TerrainType type, RandomSource random)
    {
        // Each else-if takes a fresh draw, so later chances apply only after earlier ones miss.
        // For example, in OPEN_MEADOW a flower needs the tree branch to miss and then a second
        // draw below 0.5. A tree draw that passes while canPlaceTree fails still falls through to
        // the later branches.
        BlockPos surfacePos = new BlockPos(x, height + 1, z);

        switch (type)
        {
            case HILLS:
                if (random.m_188501_() < 0.08f && canPlaceTree(chunk, x, z, height))
                {
                    generateCherryTree(chunk, x, height + 1, z, random, random.m_188499_());
                }
                else if (random.m_188501_() < 0.35f)
                {
                    if (random.m_188501_() < 0.6f)
                    {
                        BlockState flower = getRandomPinkFlower(random);
                        chunk.m_6978_(surfacePos, flower, false);
                    }
                    else
                    {
                        // f_271445_ is placed only when the state at surfacePos.m_6625_(1) fails
                        // m_60795_ and its block is not a Forge IFluidBlock. The same guard
                        // precedes every other f_271445_ placement here, while flowers are placed
                        // without it.
                        if (!chunk.m_8055_(surfacePos.m_6625_(1)).m_60795_() && !(chunk.m_8055_(surfacePos.m_6625_(1)).m_60734_() instanceof IFluidBlock))
                        {
                            chunk.m_6978_(surfacePos, Blocks.f_271445_.m_49966_(), false);
                        }
                    }
                }
                break;

            case LAKE:
                if (height == 63 && random.m_188501_() < 0.3f)
                {
                    chunk.m_6978_(new BlockPos(x, 65, z), Blocks.f_50196_.m_49966_(), false);
                }
                else if (height >= 64 && random.m_188501_() < 0.2f)
                {
                    BlockState flower = getRandomPinkFlower(random);
                    chunk.m_6978_(surfacePos, flower, false);
                }
                break;

            case DENSE_FOREST:
                if (random.m_188501_() < 0.15f && canPlaceTree(chunk, x, z, height))
                {
                    generateCherryTree(chunk, x, height + 1, z, random, true);
                }
                else if (random.m_188501_() < 0.25f)
                {
                    if (!chunk.m_8055_(surfacePos.m_6625_(1)).m_60795_() && !(chunk.m_8055_(surfacePos.m_6625_(1)).m_60734_() instanceof IFluidBlock))
                    {
                        chunk.m_6978_(surfacePos, Blocks.f_271445_.m_49966_(), false);
                    }
                }
                break;

            case OPEN_MEADOW:
                if (random.m_188501_() < 0.02f && canPlaceTree(chunk, x, z, height))
                {
                    generateCherryTree(chunk, x, height + 1, z, random, false);
                }
                else if (random.m_188501_() < 0.5f)
                {
                    BlockState flower = getRandomPinkFlower(random);
                    chunk.m_6978_(surfacePos, flower, false);
                }
                else if (random.m_188501_() < 0.3f)
                {
                    if (!chunk.m_8055_(surfacePos.m_6625_(1)).m_60795_() && !(chunk.m_8055_(surfacePos.m_6625_(1)).m_60734_() instanceof IFluidBlock))
                    {
                        chunk.m_6978_(surfacePos, Blocks.f_271445_.m_49966_(), false);
                    }
                }
                break;

            case GARDEN:
                // Called from decorateSurface, x and z are only 0 or 4, so (x + z) % 4 is always 0
                // and only the draw decides.
                if ((x + z) % 4 == 0 && random.m_188501_() < 0.2f)
                {
                    BlockState flower = getRandomPinkFlower(random);
                    chunk.m_6978_(surfacePos, flower, false);
                }
                else if (random.m_188501_() < 0.05f && canPlaceTree(chunk, x, z, height))
                {
                    generateCherryTree(chunk, x, height + 1, z, random, false);
                }
                else if (random.m_188501_() < 0.2f)
                {
                    if (!chunk.m_8055_(surfacePos.m_6625_(1)).m_60795_() && !(chunk.m_8055_(surfacePos.m_6625_(1)).m_60734_() instanceof IFluidBlock))
                    {
                        chunk.m_6978_(surfacePos, Blocks.f_271445_.m_49966_(), false);
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean canPlaceTree(ChunkAccess chunk, int x, int z, int height)
    {
        int chunkX = chunk.m_7697_().f_45578_;
        int chunkZ = chunk.m_7697_().f_45579_;
        int worldX = chunkX * 16 + x;
        int worldZ = chunkZ * 16 + z;

        if (isInBossArena(worldX, worldZ))
        {
            return false;
        }

        // The loop fails as soon as any of the 25 neighbours leaves the chunk, which amounts to
        // requiring 2 ≤ x ≤ 13 and 2 ≤ z ≤ 13.
        for (int dx = -2; dx <= 2; dx++)
        {
            for (int dz = -2; dz <= 2; dz++)
            {
                int checkX = x + dx;
                int checkZ = z + dz;
                if (checkX < 0 || checkX >= 16 || checkZ < 0 || checkZ >= 16)
                {
                    return false;
                }
            }
        }
        return true;
    }

    private void generateCherryTree(ChunkAccess chunk, int x, int baseY, int z, RandomSource random, boolean isTall)
    {
        int chunkX = chunk.m_7697_().f_45578_;
        int chunkZ = chunk.m_7697_().f_45579_;
        int worldX = chunkX * 16 + x;
        int worldZ = chunkZ * 16 + z;

        if (isInBossArena(worldX, worldZ))
        {
            return;
        }

        // Tall trees start from 6 plus m_188503_(4), short ones from 4 plus m_188503_(3).
        int trunkHeight = isTall ? 6 + random.m_188503_(4) : 4 + random.m_188503_(3);

        // 树干
        for (int y = 0; y < trunkHeight; y++)
        {
            // Trunk layers at or above chunk.m_151558_() are skipped individually rather than
            // ending the loop.
            if (baseY + y < chunk.m_151558_())
            {
                chunk.m_6978_(new BlockPos(x, baseY + y, z), Blocks.f_271170_.m_49966_(), false);
            }
        }

        // 树冠
        int crownRadius = isTall ? 3 : 2;
        // crownY is the first level above the trunk, and crown layers start at dy -1, so the
        // lowest crown layer shares the trunk's top block level.
        int crownY = baseY + trunkHeight;

        BlockState persistentLeaves = Blocks.f_271115_.m_49966_().m_61124_(LeavesBlock.f_54419_, true);

        for (int dy = -1; dy <= (isTall ? 3 : 2); dy++)
        {
            for (int dx = -crownRadius; dx <= crownRadius; dx++)
            {
                for (int dz = -crownRadius; dz <= crownRadius; dz++)
                {
                    int leafX = x + dx;
                    int leafY = crownY + dy;
                    int leafZ = z + dz;

                    if (leafX >= 0 && leafX < 16 && leafZ >= 0 && leafZ < 16 && leafY < chunk.m_151558_())
                    {
                        // Vertical offsets are weighted by 0.7, which flattens the crown. For a
                        // tall tree, dx 3, dz 0, dy 1 gives sqrt(9.7) ≈ 3.11 ≤ 3.5 and is kept,
                        // while the corner dx 3, dz 3 gives sqrt(18) ≈ 4.24 and is dropped.
                        // Positions that pass still need a draw below 0.88.
                        double distance = Math.sqrt(dx * dx + dz * dz + dy * dy * 0.7);
                        double threshold = isTall ? 3.5 : 2.8;

                        if (distance <= threshold && random.m_188501_() < 0.88f)
                        {
                            BlockPos leafPos = new BlockPos(leafX, leafY, leafZ);
                            if (chunk.m_8055_(leafPos).m_60795_())
                            {
                                chunk.m_6978_(leafPos, persistentLeaves, false);
                            }
                        }
                    }
                }
            }
        }

        // 在树下放置花瓣
        int petalRadius = crownRadius + 1;
        // Petals go on the trunk's base level within radius crownRadius + 1. A spot qualifies only
        // where it passes m_60795_ and the state from m_6625_(1) fails it and is not an
        // IFluidBlock, and each qualifying spot needs a 0.5 draw.
        for (int dx = -petalRadius; dx <= petalRadius; dx++)
        {
            for (int dz = -petalRadius; dz <= petalRadius; dz++)
            {
                int petalX = x + dx;
                int petalZ = z + dz;

                if (petalX >= 0 && petalX < 16 && petalZ >= 0 && petalZ < 16)
                {
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    if (dist <= petalRadius && random.m_188501_() < 0.5f)
                    {
                        BlockPos petalPos = new BlockPos(petalX, baseY, petalZ);
                        if (chunk.m_8055_(petalPos).m_60795_() && !chunk.m_8055_(petalPos.m_6625_(1)).m_60795_() && !(chunk.m_8055_(petalPos.m_6625_(1)).m_60734_() instanceof IFluidBlock))
                        {
                            chunk.m_6978_(petalPos, Blocks.f_271445_.m_49966_(), false);
                        }
                    }
                }
            }
        }
    }

    private BlockState getRandomPinkFlower(RandomSource random)
    {
        // One draw is split by cumulative cut-offs into bands of width 0.3, 0.2, 0.2, 0.15 and
        // 0.15 of the drawn value.
        float rand = random.m_188501_();
        if (rand < 0.3f) return Blocks.f_50119_.m_49966_();
        if (rand < 0.5f) return Blocks.f_50358_.m_49966_();
        if (rand < 0.7f) return Blocks.f_50114_.m_49966_();
        if (rand < 0.85f) return Blocks.f_50120_.m_49966_();
        return Blocks.f_50357_.m_49966_();
    }

    @Override
    public int m_6337_()
    {
        return 64;
    }

    @Override
    public int m_142062_()
    {
        return 0;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types heightmapType, LevelHeightAccessor level, RandomState randomState)
    {
        // This takes world coordinates and ignores the heightmap type. It returns exactly the y of
        // the top layer generation writes, not counting lake water above it.
        TerrainType type = getTerrainType(x, z);
        return getTerrainHeight(x, z, type);
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState)
    {
        // The array is freshly allocated with level.m_141928_() entries, all null, starting at y
        // 0, so no terrain states are exposed.
        return new NoiseColumn(0, new BlockState[level.m_141928_()]);
    }

    @Override
    public void m_213600_(List<String> list, RandomState randomState, BlockPos blockPos)
    {
        // The terrain type name is reported in place of a biome, with an extra marker line inside
        // the arena disc.
        TerrainType type = getTerrainType(blockPos.m_123341_(), blockPos.m_123343_());
        list.add("Biome: " + type.name());
        if (type == TerrainType.BOSS_ARENA)
        {
            list.add("BOSS ARENA AREA");
        }
    }
}
