package com.dalravan.forever_love_sword.client.renderer.comic;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * A model drawn through renderItem around another baked model. The host's model queries go to the
 * wrapped model; subclasses draw their extra passes after renderWrapped.
 */
public abstract class WrappedItemModel implements PerspectiveModel {
    protected final BakedModel wrapped;
    /**
     * The display transforms used by getModelState; subclasses set it per render.
     */
    protected ModelState parentState;

    public WrappedItemModel(BakedModel wrapped) {
        this.wrapped = wrapped;
    }

    public boolean isCosmic() {
        return false;
    }

    @Override
    public @Nullable PerspectiveModelState getModelState() {
        return parentState instanceof PerspectiveModelState state ? state : null;
    }

    @Override
    public boolean m_7541_() {
        return wrapped.m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return wrapped.m_7539_();
    }

    @Override
    public boolean m_7547_() {
        return wrapped.m_7547_();
    }

    @Override
    public ItemTransforms m_7442_() {
        return wrapped.m_7442_();
    }

    /**
     * Draws the wrapped model's quads (after its overrides pick the model for this stack), tinted by
     * the item colours. fabulous selects the translucent layer, otherwise the cutout one.
     */
    public void renderWrapped(ItemStack stack, PoseStack pose, MultiBufferSource buffers, int light, int overlay, boolean fabulous) {
        Minecraft mc = Minecraft.m_91087_();
        BakedModel model = wrapped.m_7343_().m_173464_(wrapped, stack, mc.f_91073_, mc.f_91074_, 0);
        if (model == null) {
            return;
        }
        VertexConsumer consumer = buffers.m_6299_(fabulous ? RenderType.m_110466_() : RenderType.m_110463_());
        List<BakedQuad> quads = new ArrayList<>();
        for (Direction direction : Direction.values()) {
            quads.addAll(model.m_213637_(null, direction, RandomSource.m_216335_(42L)));
        }
        quads.addAll(model.m_213637_(null, null, RandomSource.m_216335_(42L)));

        PoseStack.Pose last = pose.m_85850_();
        for (BakedQuad quad : quads) {
            int color = 0xFFFFFFFF;
            if (!stack.m_41619_() && quad.m_111304_()) {
                color = mc.f_91041_.m_92676_(stack, quad.m_111305_());
            }
            consumer.putBulkData(last, quad, (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F,
                    (color & 255) / 255.0F, 1.0F, light, overlay, true);
        }
    }

    /**
     * The flat item of each sprite: one quad facing south at z 8.5/16 and one facing north at z
     * 7.5/16, each covering the full 16x16 face with the sprite's UVs, untinted.
     */
    public List<BakedQuad> bakeItem(List<TextureAtlasSprite> sprites) {
        List<BakedQuad> quads = new ArrayList<>();
        for (TextureAtlasSprite sprite : sprites) {
            quads.add(bakeFace(sprite, Direction.SOUTH, 8.5F / 16F));
            quads.add(bakeFace(sprite, Direction.NORTH, 7.5F / 16F));
        }
        return quads;
    }

    private static BakedQuad bakeFace(TextureAtlasSprite sprite, Direction face, float z) {
        // Corners counter-clockwise seen from the face; the north face runs the other way round.
        float[][] corners = face == Direction.SOUTH
                ? new float[][] {{0, 1}, {0, 0}, {1, 0}, {1, 1}}
                : new float[][] {{1, 1}, {1, 0}, {0, 0}, {0, 1}};
        int[] data = new int[4 * BakedQuad.VERTEX_SIZE];
        int normal = (face.getStepX() & 255) | (face.getStepY() & 255) << 8 | ((face.getStepZ() * 127) & 255) << 16;
        for (int i = 0; i < 4; i++) {
            float x = corners[i][0];
            float y = corners[i][1];
            int o = i * BakedQuad.VERTEX_SIZE;
            data[o] = Float.floatToRawIntBits(x);
            data[o + 1] = Float.floatToRawIntBits(y);
            data[o + 2] = Float.floatToRawIntBits(z);
            data[o + 3] = -1;
            data[o + 4] = Float.floatToRawIntBits(sprite.m_118367_(x * 16.0));
            data[o + 5] = Float.floatToRawIntBits(sprite.m_118393_((1 - y) * 16.0));
            data[o + 6] = 0;
            data[o + 7] = normal;
        }
        return new BakedQuad(data, -1, face, sprite, false);
    }
}
