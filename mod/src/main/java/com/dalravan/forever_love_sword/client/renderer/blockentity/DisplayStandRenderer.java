/*
 * Draws the item held by a display stand block entity. Empty stands are skipped. Otherwise the
 * item is raised above the block, turned by the entity's rotation for this frame, shrunk to half
 * size and lit from the block position above the stand. The client's shared item renderer then
 * draws it in the FIXED display context.
 */
package com.dalravan.forever_love_sword.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.dalravan.forever_love_sword.entity.block.DisplayStandBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

public class DisplayStandRenderer implements BlockEntityRenderer<DisplayStandBlockEntity> {

    /**
     * The context is not used, and the renderer keeps no state.
     */
    public DisplayStandRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(DisplayStandBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ItemStack stack = blockEntity.getDisplayedItem();
        // Returning here, before any call on poseStack, keeps the opening and closing pose-stack
        // calls paired.
        if (stack.m_41619_()) {
            return;
        }

        poseStack.m_85836_();

        // 移动到底座上方
        poseStack.m_85837_(0.5, 1.2, 0.5);

        // 应用旋转
        float rotation = blockEntity.getRotation(partialTick);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));

        // 缩放物品
        float scale = 0.5f;
        poseStack.m_85841_(scale, scale, scale);

        // 取方块上方一格的光照
        int light = getLightLevel(blockEntity.m_58904_(), blockEntity.m_58899_());

        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();

        itemRenderer.m_269128_(
                stack,
                ItemDisplayContext.FIXED,
                light,
                OverlayTexture.f_118083_,
                poseStack,
                bufferSource,
                blockEntity.m_58904_(),
                0
        );

        poseStack.m_85849_();
    }

    private int getLightLevel(Level level, BlockPos pos) {
        // A block entity with no level gets a fixed packed value and skips the lookup.
        if (level == null) return 0xF000F0;

        // 读取上方位置的方块光与天空光
        int blockLight = level.m_45517_(LightLayer.BLOCK, pos.m_7494_()); // 方块光
        int skyLight = level.m_45517_(LightLayer.SKY, pos.m_7494_()); // 天空光

        // Packs the two readings into the single int that the item renderer takes as light.
        return LightTexture.m_109885_(blockLight, skyLight);
    }
}
