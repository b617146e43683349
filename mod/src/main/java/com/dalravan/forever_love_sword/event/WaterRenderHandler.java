/*
 * Draws the mod's custom water and lava as translucent quads after the translucent-block stage,
 * using a cache of nearby fluid positions and their surface heights. onRenderLevel rebuilds the
 * two static maps through updateFluidCache whenever the level, the player's block or the game tick
 * changes. It then passes each map to renderMergedWater, which groups positions by Y. For each
 * layer, renderMergedTopSurface draws the upper faces, with corner heights from getHeight, and
 * renderSidesAndBottom draws the exposed faces, all through addVertex. The maps and the three
 * cache keys are static state shared by every call.
 */
package com.dalravan.forever_love_sword.event;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.dalravan.forever_love_sword.init.ModFluids;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.util.ResourceUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class WaterRenderHandler {

    /**
     * Horizontal scan radius around the player's block, so the cache covers a square 97 blocks
     * wide (center ±48).
     */
    private static final int RANGE_XZ = 48;
    /**
     * Vertical scan radius, clipped to the level's build limits in updateFluidCache, giving at
     * most 33 layers.
     */
    private static final int RANGE_Y = 16;

    // 缓存方块位置和高度
    private static final Map<BlockPos, Float> WATER_BLOCKS = new HashMap<>();
    /**
     * Lava counterpart of WATER_BLOCKS. Both maps hold immutable positions mapped to the fluid
     * surface height in blocks, and both are cleared and refilled on every rebuild.
     */
    private static final Map<BlockPos, Float> LAVA_BLOCKS = new HashMap<>();

    /**
     * Cache keys for the last rebuild. The null level and Long.MIN_VALUE guarantee that the first
     * call rebuilds.
     */
    private static ClientLevel cachedLevel = null;
    private static BlockPos cachedPlayerPos = null;
    private static long cachedGameTime = Long.MIN_VALUE;

    /**
     * Runs for every level render stage but acts only after translucent blocks. It refreshes the
     * cache if needed, then draws water and lava in separate batches under a camera-relative pose.
     */
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        // Returns before the pose push, so no early exit leaves the pose stack unbalanced.
        if (level == null || mc.f_91074_ == null) return;

        BlockPos playerPos = mc.f_91074_.m_20183_();
        long gameTime = level.m_46467_();

        // 更新缓存
        if (level != cachedLevel || !playerPos.equals(cachedPlayerPos) || gameTime != cachedGameTime) {
            // Game time advances once per tick, so a player standing still triggers at most one
            // rescan per tick, and frames within the same tick reuse the maps.
            updateFluidCache(level, playerPos);
            cachedLevel = level;
            cachedPlayerPos = playerPos;
            cachedGameTime = gameTime;
        }

        // With nothing cached there is no pose push and no buffer request.
        if (WATER_BLOCKS.isEmpty() && LAVA_BLOCKS.isEmpty()) return;

        Camera camera = event.getCamera();
        Vec3 camPos = camera.m_90583_();

        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        // Translating by the negated camera position lets every vertex be given in absolute world
        // coordinates. For example, a block at x=100 with the camera at x=98.5 ends up 1.5 units
        // along X.
        poseStack.m_85837_(-camPos.f_82479_, -camPos.f_82480_, -camPos.f_82481_);

        // Both matrices are read after the translate, so they already include the camera offset.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();
        MultiBufferSource.BufferSource bufferSource = mc.m_91269_().m_110104_();

        // 渲染水方块
        if (!WATER_BLOCKS.isEmpty()) {
            VertexConsumer waterConsumer = bufferSource.m_6299_(ModRenderType.WATER);
            renderMergedWater(level, WATER_BLOCKS, waterConsumer, matrix, normalMatrix);
            // Ending the batch right away draws the water while this pose is still pushed and
            // before the lava batch is started.
            bufferSource.m_109912_(ModRenderType.WATER);
        }

        // 渲染岩浆方块
        if (!LAVA_BLOCKS.isEmpty()) {
            VertexConsumer lavaConsumer = bufferSource.m_6299_(ModRenderType.LAVA);
            // Lava goes through the same routine as water, with its own map and render type.
            renderMergedWater(level, LAVA_BLOCKS, lavaConsumer, matrix, normalMatrix);
            bufferSource.m_109912_(ModRenderType.LAVA);
        }

        // Pops the push made before the translate.
        poseStack.m_85849_();
    }

    /**
     * Rescans a box of ±48 blocks horizontally and ±16 vertically around center, recording every
     * custom water or lava cell with its height. Both maps are emptied first, so fluid that left
     * the range disappears.
     */
    private static void updateFluidCache(ClientLevel level, BlockPos center) {
        WATER_BLOCKS.clear();
        LAVA_BLOCKS.clear();

        // Clamps the vertical range to the level; maxY uses the top limit minus one because that
        // limit is exclusive of the highest block.
        int minY = Math.max(center.m_123342_() - RANGE_Y, level.m_141937_());
        int maxY = Math.min(center.m_123342_() + RANGE_Y, level.m_151558_() - 1);

        // Happens when the player is more than 16 blocks outside the build range; both maps then
        // stay empty.
        if (minY > maxY) return;

        int minX = center.m_123341_() - RANGE_XZ;
        int maxX = center.m_123341_() + RANGE_XZ;
        int minZ = center.m_123343_() - RANGE_XZ;
        int maxZ = center.m_123343_() + RANGE_XZ;

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        // 按区块扫描提高效率
        for (int chunkX = minX >> 4; chunkX <= maxX >> 4; ++chunkX) {
            // The arithmetic shift floors negative coordinates, e.g. minX = -49 gives chunk -4,
            // covering blocks -64 to -49.
            for (int chunkZ = minZ >> 4; chunkZ <= maxZ >> 4; ++chunkZ) {
                // Chunks that are not loaded come back as null and are skipped rather than loaded.
                LevelChunk chunk = level.m_7726_().m_7587_(chunkX, chunkZ, ChunkStatus.f_62326_, false);
                if (chunk == null) continue;

                LevelChunkSection[] sections = chunk.m_7103_();
                // Visits only the sections whose index lies between those of minY and maxY.
                for (int sec = level.m_151564_(minY); sec <= level.m_151564_(maxY); ++sec) {
                    LevelChunkSection section = sections[sec];
                    // Tests the section's block states with isCustomFluid so that sections without
                    // these fluids skip the per-block loop entirely.
                    if (section.m_63002_(WaterRenderHandler::isCustomFluid)) {
                        // Converts the section index back to a section Y and then to the block Y
                        // of its lowest layer.
                        int baseY = level.m_151568_(sec) << 4;

                        // 只扫描当前区块中需要的部分
                        for (int x = Math.max(minX, chunkX << 4); x <= Math.min(maxX, (chunkX << 4) + 15); ++x) {
                            // These bounds are the intersection of the scan box with this chunk
                            // and this section, so edge chunks are scanned only partly.
                            for (int z = Math.max(minZ, chunkZ << 4); z <= Math.min(maxZ, (chunkZ << 4) + 15); ++z) {
                                for (int y = Math.max(minY, baseY); y <= Math.min(maxY, baseY + 15); ++y) {
                                    // Masking with 15 gives section-local coordinates and also
                                    // works for negatives, e.g. -49 & 15 = 15.
                                    FluidState state = section.m_63007_(x & 15, y & 15, z & 15);
                                    Fluid fluid = state.m_76152_();

                                    if (fluid == ModFluids.SOURCE_WATER.get() || fluid == ModFluids.FLOWING_WATER.get()) {
                                        pos.m_122178_(x, y, z);
                                        // 计算精确高度
                                        float height = state.m_76155_(level, pos);
                                        // An immutable copy is stored because the mutable cursor
                                        // is overwritten on the next cell. Heights below 0.1
                                        // become 0.875, so a reported 0.05 is drawn as 0.875.
                                        WATER_BLOCKS.put(pos.m_7949_(), height < 0.1f ? 0.875f : height);
                                    } else if (fluid == ModFluids.SOURCE_LAVA.get() || fluid == ModFluids.FLOWING_LAVA.get()) {
                                        pos.m_122178_(x, y, z);
                                        float height = state.m_76155_(level, pos);
                                        // Same as the water branch, but with a 0.9 fallback for
                                        // near-zero heights.
                                        LAVA_BLOCKS.put(pos.m_7949_(), height < 0.1f ? 0.9f : height);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Section filter: matches when the block state's fluid is any of the four custom source or
     * flowing fluids.
     */
    private static boolean isCustomFluid(BlockState state) {
        Fluid fluid = state.m_60819_().m_76152_();
        return fluid == ModFluids.SOURCE_WATER.get() || fluid == ModFluids.FLOWING_WATER.get() ||
                fluid == ModFluids.SOURCE_LAVA.get() || fluid == ModFluids.FLOWING_LAVA.get();
    }

    /**
     * 智能渲染：合并顶部表面，逐方块渲染侧面和底部
     */
    private static void renderMergedWater(ClientLevel level, Map<BlockPos, Float> waterBlocks,
                                          VertexConsumer consumer, Matrix4f matrix, Matrix3f normalMatrix) {
        // 获取水或岩浆纹理
        TextureAtlasSprite sprite = Minecraft.m_91087_()
                .m_91258_(InventoryMenu.f_39692_)
                .apply(ResourceUtil.createInstance("forever_love_sword", waterBlocks == LAVA_BLOCKS ? "block/lava_still" : "block/water_still"));

        // Atlas-space bounds of the sprite, shared by every face drawn for this map.
        float u0 = sprite.m_118409_(), u1 = sprite.m_118410_();
        float v0 = sprite.m_118411_(), v1 = sprite.m_118412_();

        // 按Y坐标分组方块（用于处理不同高度）
        Map<Integer, Set<BlockPos>> layerMap = new HashMap<>();
        // Groups positions by Y so each layer's top surfaces are processed together.
        for (BlockPos pos : waterBlocks.keySet()) {
            layerMap.computeIfAbsent(pos.m_123342_(), k -> new HashSet<>()).add(pos);
        }

        // 处理每个高度层
        for (Map.Entry<Integer, Set<BlockPos>> entry : layerMap.entrySet()) {
            Set<BlockPos> layer = entry.getValue();

            // 1. 渲染顶部表面（可合并）
            renderMergedTopSurface(level, layer, waterBlocks, consumer, matrix, normalMatrix,
                    sprite, u0, u1, v0, v1);

            // 2. 逐方块渲染侧面和底部（需要精确控制）
            for (BlockPos pos : layer) {
                // Every block in the layer gets its own side and bottom faces, whether or not its
                // top was drawn.
                renderSidesAndBottom(level, pos, waterBlocks, consumer, matrix, normalMatrix,
                        sprite, u0, u1, v0, v1);
            }
        }
    }

    /**
     * 合并渲染顶部表面
     */
    private static void renderMergedTopSurface(ClientLevel level, Set<BlockPos> layer,
                                               Map<BlockPos, Float> waterBlocks, VertexConsumer consumer,
                                               Matrix4f matrix, Matrix3f normalMatrix,
                                               TextureAtlasSprite sprite, float u0, float u1, float v0, float v1) {

        // 使用贪婪网格算法合并矩形区域
        Set<BlockPos> processed = new HashSet<>();

        // Greedy pass: each unprocessed start grows a rectangle first along +X and then along +Z.
        // A cell whose top is covered by a block of the same map with height above 0.3 is left
        // without a top face.
        for (BlockPos startPos : layer) {
            if (processed.contains(startPos)) continue;

            // 检查顶部是否有方块（如果有，不需要渲染顶部）
            boolean hasTopBlock = waterBlocks.containsKey(startPos.m_7494_());
            if (hasTopBlock && waterBlocks.get(startPos.m_7494_()) > 0.3f) {
                continue; // 顶部有高水位方块，不渲染顶部表面
            }

            // 寻找最大可扩展的矩形
            int x1 = startPos.m_123341_();
            int z1 = startPos.m_123343_();
            int x2 = x1;
            int z2 = z1;
            int y = startPos.m_123342_();

            // 向X方向扩展
            while (true) {
                // X growth stops at the first cell that is missing from the layer, already used,
                // or covered from above.
                BlockPos nextPos = new BlockPos(x2 + 1, y, z1);
                if (!layer.contains(nextPos) || processed.contains(nextPos)) break;

                // 检查这个位置顶部是否有方块
                if (waterBlocks.containsKey(nextPos.m_7494_()) && waterBlocks.get(nextPos.m_7494_()) > 0.3f) {
                    break;
                }

                x2++;
            }

            // 向Z方向扩展
            boolean canExpandZ = true;
            // Z growth adds a whole row only if every cell from x1 to x2 qualifies. For example, a
            // 3×1 strip grows to 3×2 only if all three cells of the next row pass.
            while (canExpandZ) {
                for (int x = x1; x <= x2; x++) {
                    BlockPos nextPos = new BlockPos(x, y, z2 + 1);
                    if (!layer.contains(nextPos) || processed.contains(nextPos)) {
                        canExpandZ = false;
                        break;
                    }

                    // 检查这个位置顶部是否有方块
                    if (waterBlocks.containsKey(nextPos.m_7494_()) && waterBlocks.get(nextPos.m_7494_()) > 0.3f) {
                        canExpandZ = false;
                        break;
                    }
                }

                if (canExpandZ) z2++;
            }

            // 渲染合并的矩形
            for (int x = x1; x <= x2; x++) {
                // Each cell of the rectangle still gets its own quad; the rectangle only decides
                // which cells are visited together and then marked processed.
                for (int z = z1; z <= z2; z++) {
                    BlockPos currentPos = new BlockPos(x, y, z);

                    // 计算四个角的高度（取相邻液体的平均值）
                    float h00 = getHeight(waterBlocks, new BlockPos(x, y, z));
                    // Each corner height is the average over the up to four blocks meeting at that
                    // corner. Shared corners therefore match between neighbouring quads, and the
                    // surface slopes smoothly.
                    float h01 = getHeight(waterBlocks, new BlockPos(x, y, z + 1));
                    float h10 = getHeight(waterBlocks, new BlockPos(x + 1, y, z));
                    float h11 = getHeight(waterBlocks, new BlockPos(x + 1, y, z + 1));

                    float worldUVScale = 1.0f;

                    // 计算纹理坐标（基于实际坐标循环铺满）
                    float blockU0 = u0 + (u1 - u0) * ((x * worldUVScale) % 1.0f);
                    float blockU1 = blockU0 + (u1 - u0) * worldUVScale;
                    float blockV0 = v0 + (v1 - v0) * ((z * worldUVScale) % 1.0f);
                    float blockV1 = blockV0 + (v1 - v0) * worldUVScale;

                    // Packed light sampled at the fluid block itself is used for all four corners.
                    int lightCoords = LevelRenderer.m_109541_(level, currentPos);

                    // Corners are emitted in the order (x,z), (x,z+1), (x+1,z+1), (x+1,z) with an
                    // upward normal and alpha 0.7.
                    addVertex(consumer, matrix, normalMatrix, x, y + h00, z,
                            1, 1, 1, 0.7F, blockU0, blockV0, lightCoords, 0, 1, 0);
                    addVertex(consumer, matrix, normalMatrix, x, y + h01, z + 1,
                            1, 1, 1, 0.7F, blockU0, blockV1, lightCoords, 0, 1, 0);
                    addVertex(consumer, matrix, normalMatrix, x + 1, y + h11, z + 1,
                            1, 1, 1, 0.7F, blockU1, blockV1, lightCoords, 0, 1, 0);
                    addVertex(consumer, matrix, normalMatrix, x + 1, y + h10, z,
                            1, 1, 1, 0.7F, blockU1, blockV0, lightCoords, 0, 1, 0);
                }
            }

            // 标记为已处理
            for (int x = x1; x <= x2; x++) {
                // Cells are marked processed only after drawing, so later starts inside this
                // rectangle are skipped.
                for (int z = z1; z <= z2; z++) {
                    processed.add(new BlockPos(x, y, z));
                }
            }
        }
    }

    /**
     * 获取顶点角的高度（考虑周围液体）
     */
    private static float getHeight(Map<BlockPos, Float> waterBlocks, BlockPos pos) {
        // 取共享该角的液体方块的平均高度，没有液体时返回默认值
        float totalHeight = 0;
        int count = 0;

        // 检查共享该角的4个位置
        for (int dx = -1; dx <= 0; dx++) {
            for (int dz = -1; dz <= 0; dz++) {
                BlockPos checkPos = pos.m_7918_(dx, 0, dz);
                if (waterBlocks.containsKey(checkPos)) {
                    totalHeight += waterBlocks.get(checkPos);
                    count++;
                }
            }
        }

        // For corners requested by renderMergedTopSurface, the block itself is always one of the
        // four, so this fallback is not reached from there.
        return count > 0 ? totalHeight / count : 0.875f;
    }

    /**
     * 渲染侧面和底部
     */
    private static void renderSidesAndBottom(ClientLevel level, BlockPos pos,
                                             Map<BlockPos, Float> waterBlocks, VertexConsumer consumer,
                                             Matrix4f matrix, Matrix3f normalMatrix,
                                             TextureAtlasSprite sprite, float u0, float u1, float v0, float v1) {
        // pos always comes from the map's key set in renderMergedWater, so this lookup finds a
        // value.
        float height = waterBlocks.get(pos);
        float x = pos.m_123341_();
        float y = pos.m_123342_(); // 使用方块实际Y坐标
        float z = pos.m_123343_();
        int lightCoords = LevelRenderer.m_109541_(level, pos);

        // 底部（-Y）
        if (!waterBlocks.containsKey(pos.m_7495_())) {
            // The bottom face is skipped only when the same map has a block directly below; other
            // blocks below are not checked.
            addVertex(consumer, matrix, normalMatrix, x, y, z + 1,
                    1, 1, 1, 0.5F, u0, v1, lightCoords, 0, -1, 0);
            addVertex(consumer, matrix, normalMatrix, x, y, z,
                    1, 1, 1, 0.5F, u0, v0, lightCoords, 0, -1, 0);
            addVertex(consumer, matrix, normalMatrix, x + 1, y, z,
                    1, 1, 1, 0.5F, u1, v0, lightCoords, 0, -1, 0);
            addVertex(consumer, matrix, normalMatrix, x + 1, y, z + 1,
                    1, 1, 1, 0.5F, u1, v1, lightCoords, 0, -1, 0);
        }
        // Side faces use alpha 0.5, lighter than the top's 0.7.
        float alpha = 0.5F;

        // 北侧（-Z）
        if (!waterBlocks.containsKey(pos.m_122012_())) {
            // Side quads run from the block's base to its own stored height, not the averaged
            // corner heights. For example, a height of 0.875 puts the top edge at y + 0.875.
            addVertex(consumer, matrix, normalMatrix, x + 1, y + height, z, 1, 1, 1, alpha, u0, v0, lightCoords, 0, 0, -1);
            addVertex(consumer, matrix, normalMatrix, x + 1, y, z, 1, 1, 1, alpha, u0, v1, lightCoords, 0, 0, -1);
            addVertex(consumer, matrix, normalMatrix, x, y, z, 1, 1, 1, alpha, u1, v1, lightCoords, 0, 0, -1);
            addVertex(consumer, matrix, normalMatrix, x, y + height, z, 1, 1, 1, alpha, u1, v0, lightCoords, 0, 0, -1);
        }

        // 南侧
        if (!waterBlocks.containsKey(pos.m_122019_())) {
            // The south face (+Z) is drawn only when the same map has no block at z + 1.
            addVertex(consumer, matrix, normalMatrix, x, y + height, z + 1, 1, 1, 1, alpha, u0, v0, lightCoords, 0, 0, 1);
            addVertex(consumer, matrix, normalMatrix, x, y, z + 1, 1, 1, 1, alpha, u0, v1, lightCoords, 0, 0, 1);
            addVertex(consumer, matrix, normalMatrix, x + 1, y, z + 1, 1, 1, 1, alpha, u1, v1, lightCoords, 0, 0, 1);
            addVertex(consumer, matrix, normalMatrix, x + 1, y + height, z + 1, 1, 1, 1, alpha, u1, v0, lightCoords, 0, 0, 1);
        }

        // 西侧
        if (!waterBlocks.containsKey(pos.m_122024_())) {
            // The west face (-X) follows the same culling rule, using the neighbour at x - 1.
            addVertex(consumer, matrix, normalMatrix, x, y + height, z, 1, 1, 1, alpha, u0, v0, lightCoords, -1, 0, 0);
            addVertex(consumer, matrix, normalMatrix, x, y, z, 1, 1, 1, alpha, u0, v1, lightCoords, -1, 0, 0);
            addVertex(consumer, matrix, normalMatrix, x, y, z + 1, 1, 1, 1, alpha, u1, v1, lightCoords, -1, 0, 0);
            addVertex(consumer, matrix, normalMatrix, x, y + height, z + 1, 1, 1, 1, alpha, u1, v0, lightCoords, -1, 0, 0);
        }

        // 东侧
        if (!waterBlocks.containsKey(pos.m_122029_())) {
            // The east face (+X) sits on the plane x + 1 and is culled by the neighbour there.
            addVertex(consumer, matrix, normalMatrix, x + 1, y + height, z + 1, 1, 1, 1, alpha, u0, v0, lightCoords, 1, 0, 0);
            addVertex(consumer, matrix, normalMatrix, x + 1, y, z + 1, 1, 1, 1, alpha, u0, v1, lightCoords, 1, 0, 0);
            addVertex(consumer, matrix, normalMatrix, x + 1, y, z, 1, 1, 1, alpha, u1, v1, lightCoords, 1, 0, 0);
            addVertex(consumer, matrix, normalMatrix, x + 1, y + height, z, 1, 1, 1, alpha, u1, v0, lightCoords, 1, 0, 0);
        }
    }

    /**
     * Writes one vertex: transformed position, color, UV, packed light, then the transformed
     * normal, and ends it. Four consecutive calls make one quad.
     */
    private static void addVertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normalMatrix,
                                  float x, float y, float z, float r, float g, float b, float a,
                                  float u, float v, int packedLight, float nx, float ny, float nz) {
        consumer.m_252986_(matrix, x, y, z)
                .m_85950_(r, g, b, a)
                .m_7421_(u, v)
                .m_85969_(packedLight)
                .m_252939_(normalMatrix, nx, ny, nz)
                .m_5752_();
    }
}
