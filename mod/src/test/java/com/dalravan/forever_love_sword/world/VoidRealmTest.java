/*
 * Checks the void realm's chunk generator in a running server. Three chosen columns carry one
 * block at 65 with air above and a matching height query. A strip of columns further out has
 * ground, decorations and several kinds of debug text. The biome source returns the same object at
 * two distant points. The generator round-trips through ChunkGenerator.CODEC from the shipped
 * dimension JSON.
 */
package com.dalravan.forever_love_sword.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.dalravan.forever_love_sword.init.ModDimensions;
import com.dalravan.forever_love_sword.world.worldgen.ForeverLoveVoidRealmBiomeSource;
import com.dalravan.forever_love_sword.world.worldgen.ForeverLoveVoidRealmChunkGenerator;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.jupiter.api.Test;

class VoidRealmTest {
    @Test
    void realmChunksAreFilledFromTheGeneratorAsItsQueriesSay() throws Exception {
        Launcher.forge();
        ServerLevel realm = Launcher.server().getLevel(ModDimensions.FOREVER_LOVE_VOID_REALM_LEVEL_KEY);
        ChunkGenerator gen = realm.getChunkSource().getGenerator();
        assertTrue(gen instanceof ForeverLoveVoidRealmChunkGenerator);
        // Each of the three columns, one with negative x and one at x 20, must show the block at
        // 65, air at 66 and a height of 65 from m_214096_.
        for (int[] c : new int[][] {{0, 0}, {-14, 9}, {20, 0}}) {
            assertSame(Blocks.f_50542_, realm.getBlockState(new BlockPos(c[0], 65, c[1])).getBlock());
            assertTrue(realm.getBlockState(new BlockPos(c[0], 66, c[1])).isAir());
            assertEquals(65, gen.m_214096_(c[0], c[1], Heightmap.Types.WORLD_SURFACE_WG, realm, null));
        }
        List<String> text = new ArrayList<>();
        gen.m_213600_(text, null, new BlockPos(3, 65, 3));
        // The debug lines from m_213600_ at (3, 65, 3) name the arena.
        assertEquals(List.of("Biome: BOSS_ARENA", "BOSS ARENA AREA"), text);

        Set<Block> ground = Set.of(Blocks.GRASS_BLOCK, Blocks.DIRT, Blocks.STONE, Blocks.SAND, Blocks.BEDROCK);
        int decorations = 0;
        Set<String> types = new java.util.HashSet<>();
        // Covers 128 × 16 = 2048 columns from x 96 to 223. In each, the block at the reported
        // height must be one of the ground blocks and the block above must not.
        for (int x = 96; x < 224; x++) {
            for (int z = 0; z < 16; z++) {
                int h = gen.m_214096_(x, z, Heightmap.Types.WORLD_SURFACE_WG, realm, null);
                assertTrue(ground.contains(realm.getBlockState(new BlockPos(x, h, z)).getBlock()), x + "," + z);
                Block above = realm.getBlockState(new BlockPos(x, h + 1, z)).getBlock();
                assertFalse(ground.contains(above), x + "," + z);
                // Any block other than f_50016_ and f_49990_ above the surface counts as a
                // decoration; at least one is needed.
                decorations += above != Blocks.f_50016_ && above != Blocks.f_49990_ ? 1 : 0;
                text.clear();
                gen.m_213600_(text, null, new BlockPos(x, h, z));
                types.add(text.get(0));
            }
        }
        assertTrue(decorations > 0);
        // More than two distinct first debug lines must occur across the strip.
        assertTrue(types.size() > 2, types.toString());

        Object biome = gen.f_62137_.m_203407_(0, 64, 0, Climate.empty());
        // The same object must come back at (0, 64, 0) and at (5000, 10, −777).
        assertSame(biome, gen.f_62137_.m_203407_(5000, 10, -777, Climate.empty()));
    }

    @Test
    void generatorAndBiomeSourceDecodeFromTheShippedJsonAndEncodeBack() throws Exception {
        Launcher.forge();
        com.google.gson.JsonObject shipped = MinecraftServer.readJson("data/forever_love_sword/dimension/forever_love_void_realm.json")
                .getAsJsonObject().getAsJsonObject("generator");
        // getOrThrow fails the test on any parse error; the biome source inside must be the mod's
        // own type.
        ChunkGenerator gen = ChunkGenerator.CODEC.parse(JsonOps.INSTANCE, shipped).getOrThrow(false, e -> { });
        assertTrue(gen.f_62137_ instanceof ForeverLoveVoidRealmBiomeSource);
        // Encoding the parsed generator must give back exactly the shipped generator object, field
        // for field.
        assertEquals(shipped, ChunkGenerator.CODEC.encodeStart(JsonOps.INSTANCE, gen).getOrThrow(false, e -> { }));
    }
}
