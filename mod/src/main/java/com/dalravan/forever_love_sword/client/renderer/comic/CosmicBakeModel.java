/*
 * Renders ICosmicItem items in layers. The wrapped model is drawn first. Then each mask sprite is
 * drawn as one extra layer, using the cosmic render type for the shader name the item gives.
 * Before drawing, renderItem picks a transform preset from the item type and sets shader uniforms
 * from the display context. Each mask sprite is baked into quads on its own. The atlas sprites for
 * the masks are resolved on first use and cached for the life of the model.
 */
package com.dalravan.forever_love_sword.client.renderer.comic;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.dalravan.forever_love_sword.client.api.ICosmicItem;
import com.dalravan.forever_love_sword.client.shader.ShaderConfig;
import com.dalravan.forever_love_sword.client.shader.ShaderManager;
import com.dalravan.forever_love_sword.init.ModRenderType;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class CosmicBakeModel extends WrappedItemModel {
    /**
     * The list order sets the draw order of the overlay layers. It lines up by index with the
     * cached sprites.
     */
    private final List<ResourceLocation> maskSprite;

    /**
     * This stays null until getAtlasSprites first runs. After that it holds one sprite per
     * maskSprite entry, in the same order.
     */
    private List<TextureAtlasSprite> cachedAtlasSprites = null;
    public CosmicBakeModel(BakedModel wrapped, List<ResourceLocation> maskSprite) {
        super(wrapped);
        this.maskSprite = maskSprite;
    }

    @Override
    public boolean isCosmic() {
        return true;
    }

    @Override
    public void renderItem(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource source, int light, int overlay) {

        // The preset goes into parentState, which getModelState returns. If the item is not
        // cosmic, or its type is none of the five listed, parentState keeps its earlier value.
        if(stack.m_41720_() instanceof ICosmicItem item){
            if(item.getItemType(stack) == ICosmicItem.ItemType.TOOL){
                parentState = TransformUtils.DEFAULT_TOOL;
            }
            if(item.getItemType(stack) == ICosmicItem.ItemType.ITEM){
                parentState = TransformUtils.DEFAULT_ITEM;
            }
            if(item.getItemType(stack) == ICosmicItem.ItemType.BOW){
                parentState = TransformUtils.DEFAULT_BOW;
            }
            if(item.getItemType(stack) == ICosmicItem.ItemType.BLOCK){
                parentState = TransformUtils.DEFAULT_BLOCK;
            }
            if(item.getItemType(stack) == ICosmicItem.ItemType.ROD){
                parentState = TransformUtils.DEFAULT_HANDHELD_ROD;
            }
        }
        // 渲染底层物品模型
        renderWrapped(stack, poseStack, source, light, overlay, true);
        if (source instanceof MultiBufferSource.BufferSource buffer) {
            buffer.m_109911_();
        }
        String shaderName = getShaderName(stack);
        // If the item is not cosmic or shouldRenderCosmic is false, only the base pass is drawn.
        if (shaderName == null) return;

        ShaderConfig config = ShaderManager.getShader(shaderName);
        // A shader name that ShaderManager does not know also stops rendering after the base pass.
        if (config == null) return;

        updateShaderUniforms(config, transformType);

        for (int i = 0; i < maskSprite.size(); i++) {
            // The uniforms are set again before each layer, with the same values every time.
            updateShaderUniforms(config, transformType);

            TextureAtlasSprite atlasSprite = getAtlasSprites().get(i);
            // Each layer gets its own quad list, baked from that one sprite.
            List<BakedQuad> bakedQuads = bakeItem(List.of(atlasSprite));

            VertexConsumer vertexConsumer = source.m_6299_(ModRenderType.getCosmic(shaderName));
            renderQuadList(poseStack, vertexConsumer, bakedQuads, stack, light, overlay);
        }
    }

    /**
     * The first call maps every mask location through the block atlas that Minecraft supplies.
     * Later calls return the same cached list.
     */
    private List<TextureAtlasSprite> getAtlasSprites() {
        if (cachedAtlasSprites == null) {
            Function<ResourceLocation, TextureAtlasSprite> atlas =
                    Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_);
            cachedAtlasSprites = maskSprite.stream().map(atlas).collect(Collectors.toList());
        }
        return cachedAtlasSprites;
    }

    public List<ResourceLocation> getMaskSprite() {
        return maskSprite;
    }

    public void renderQuadList(PoseStack mat, VertexConsumer buf, List<BakedQuad> quads, ItemStack item, int light, int overlay) {
        boolean hasItem = !item.m_41619_();
        PoseStack.Pose last = mat.m_85850_();
        for (BakedQuad quad : quads) {
            int color = 0xFFFFFFFF;
            // The colour lookup runs only when the stack is non-empty and the quad passes its
            // check. Otherwise the quad stays opaque white.
            if (hasItem && quad.m_111304_()) {
                color = Minecraft.m_91087_().f_91041_.m_92676_(item, quad.m_111305_());
            }
            // Each channel is one byte of the colour scaled to 0–1. For example, 0xFF8040 gives
            // red 1.0, green 128/255 ≈ 0.50 and blue 64/255 ≈ 0.25. Alpha is always 1.
            float red = (color >> 16 & 255) / 255.0F;
            float green = (color >> 8 & 255) / 255.0F;
            float blue = (color & 255) / 255.0F;
            buf.putBulkData(last, quad, red, green, blue, 1.0F, light, overlay, true);
        }
    }

    private String getShaderName(ItemStack stack) {
        if (stack.m_41720_() instanceof ICosmicItem cosmicItem) {
            if (!cosmicItem.shouldRenderCosmic()) return null;
            return cosmicItem.getShaderName();
        }
        return null;
    }

    /**
     * The start value depends on the display context: 1.2 in GUI, 1.5 in FIXED and 1.0 in all
     * others. The second value and the UV set do not change.
     */
    private void updateShaderUniforms(ShaderConfig config, ItemDisplayContext transformType) {
        float start = 1.0f;
        if (transformType == ItemDisplayContext.GUI) {
            start = 1.2f;
        } else if (transformType == ItemDisplayContext.FIXED) {
            start = 1.5f;
        }
        config.updateCosmicUniforms(start, 1.0f, ShaderManager.COSMIC_UVS, true);
    }

    @Override
    public @Nullable PerspectiveModelState getModelState() {
        // parentState is shared across calls, so this returns the preset from the most recently
        // rendered stack.
        return (PerspectiveModelState) parentState;
    }


}
