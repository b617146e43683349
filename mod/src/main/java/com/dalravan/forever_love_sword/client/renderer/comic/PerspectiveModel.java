/*
 * Lets a baked model draw itself through renderItem and place itself per display context using a
 * PerspectiveModelState. By default the model gives an empty quad list for any state and side, and
 * uses the missing sprite from TextureUtils. All geometry therefore has to come from renderItem.
 * applyTransform turns the state's transform for a context into pose-stack steps. When there is no
 * state, it falls back to the BakedModel default.
 */
package com.dalravan.forever_love_sword.client.renderer.comic;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.math.Transformation;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public interface PerspectiveModel extends BakedModel {

    @Nullable
    PerspectiveModelState getModelState();

    void renderItem(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource source, int light, int overlay);

    @Override
    default @NotNull List<BakedQuad> m_213637_(BlockState state, Direction direction, @NotNull RandomSource random) {
        return Collections.emptyList();
    }

    @Override
    default boolean m_7521_() {
        return true;
    }

    @Override
    default @NotNull TextureAtlasSprite m_6160_() {
        return TextureUtils.getMissingSprite();
    }

    @Override
    default @NotNull ItemOverrides m_7343_() {
        return ItemOverrides.f_111734_;
    }

    @Override
    default @NotNull BakedModel applyTransform(@NotNull ItemDisplayContext transformType, @NotNull PoseStack poseStack, boolean applyLeftHandTransform) {
        PerspectiveModelState modelState = getModelState();
        if(modelState != null) {
            Transformation transform = getModelState().getTransform(transformType);
            Vector3f translation = transform.m_252829_();
            Vector3f scale = transform.m_252900_();

            // The steps run in a fixed order: translation, first rotation, scale, second rotation.
            // Because pose-stack steps multiply on the right, points get the second rotation first
            // and the translation last.
            poseStack.m_252880_(translation.x(), translation.y(), translation.z());
            poseStack.m_252781_(transform.m_253244_());
            poseStack.m_85841_(scale.x(), scale.y(), scale.z());
            poseStack.m_252781_(transform.m_252848_());

            // The left hand adds a 180-degree turn about Axis.f_252392_ after all the other steps.
            if (applyLeftHandTransform) {
                poseStack.m_252781_(Axis.f_252392_.m_252977_(180.0F));
            }

            // Returning this means the same model is drawn in every context. Only the pose
            // changes.
            return this;
        }
        return BakedModel.super.applyTransform(transformType, poseStack, applyLeftHandTransform);
    }
}
