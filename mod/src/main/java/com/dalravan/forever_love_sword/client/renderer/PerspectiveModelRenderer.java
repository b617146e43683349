/*
 * Renders items whose baked model is a PerspectiveModel, drawing a beam effect before the model
 * when the item is shown in the GUI or on the ground. The main render call resolves the model for
 * the current player and level. For those two contexts it emits the beams, then delegates to the
 * model's own renderItem; any other model draws nothing here. Beam colour, alpha and whether beams
 * show at all come from the item when it implements IColorItem. Timing comes from the player's
 * tick count plus the partial tick.
 */
package com.dalravan.forever_love_sword.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.dalravan.forever_love_sword.client.api.IColorItem;
import com.dalravan.forever_love_sword.client.renderer.comic.PerspectiveModel;
import com.dalravan.forever_love_sword.client.renderer.util.RenderUtil;
import com.dalravan.forever_love_sword.color.ColorUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

/**
 * 透视模型渲染器
 * <p>
 * 使用自定义模型进行物品渲染，并在 GUI/地面 显示状态时添加闪电射线特效。
 * </p>
 */
public class PerspectiveModelRenderer extends BlockEntityWithoutLevelRenderer {

    public PerspectiveModelRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ItemRenderer ir = Minecraft.m_91087_().m_91291_();
        Minecraft mc = Minecraft.m_91087_();
        LivingEntity user = mc.f_91074_;
        // With no player, both the entity and the level passed to the model lookup are null.
        Level world = user != null ? user.m_9236_() : null;

        BakedModel model = ir.m_174264_(stack, world, user, 0);
        if (model instanceof PerspectiveModel perspectiveModel) {
            // This push/pop wraps both the beams and the model, so no transform made here leaks
            // into the caller's pose.
            poseStack.m_85836_();

            if (context == ItemDisplayContext.GUI || context == ItemDisplayContext.GROUND) {
                renderLightningEffect(poseStack, bufferSource, stack, context);
            }

            perspectiveModel.renderItem(stack, context, poseStack, bufferSource, packedLight, packedOverlay);
            poseStack.m_85849_();
        }
    }

    /**
     * 渲染闪电射线特效
     *
     * @param poseStack 姿态堆栈
     * @param buffer 顶点缓冲源
     * @param stack 物品堆栈
     * @param context 显示上下文
     */
    private void renderLightningEffect(PoseStack poseStack, MultiBufferSource buffer, ItemStack stack, ItemDisplayContext context) {
        // Items without IColorItem, or whose shouldRender is false, get the model only.
        if (!(stack.m_41720_() instanceof IColorItem colorItem)) {
            return;
        }
        if (!colorItem.shouldRender()) {
            return;
        }

        // The sum is divided by 20, and animProgress repeats every 2.0 of gameTime. For example,
        // gameTime 2.275 gives (0.275) / 2 = 0.1375. With no player the tick count counts as 0.
        LivingEntity player = Minecraft.m_91087_().f_91074_;
        float gameTime = ((player != null ? player.f_19797_ : 0) + Minecraft.m_91087_().m_91296_()) / 20F;
        float animProgress = (gameTime % 2.0F) / 2.0F;

        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110502_());
        // The extra push keeps the GUI and ground translations and scales local to the beams, so
        // the model drawn afterwards uses the unmodified pose.
        poseStack.m_85836_();

        if (context == ItemDisplayContext.GUI) {
            renderGuiLightning(poseStack, consumer, stack, colorItem, animProgress);
        } else if (context == ItemDisplayContext.GROUND) {
            renderGroundLightning(poseStack, consumer, stack, colorItem, animProgress, gameTime);
        }

        poseStack.m_85849_();
    }

    /**
     * 在 GUI 显示状态下渲染闪电射线
     *
     * @param poseStack 姿态堆栈
     * @param consumer 顶点消费者
     * @param stack 物品堆栈
     * @param colorItem 颜色物品接口
     * @param animProgress 动画进度
     */
    private void renderGuiLightning(PoseStack poseStack, VertexConsumer consumer, ItemStack stack, IColorItem colorItem, float animProgress) {
        // Moves to the middle of the unit item square and slightly toward the viewer, then shrinks
        // the beams to 0.3.
        poseStack.m_85837_(0.5, 0.5, 0.001);
        poseStack.m_85841_(0.3f, 0.3f, 0.3f);

        int beamCount = 14;
        for (int i = 0; i < beamCount; i++) {
            poseStack.m_85836_();
            // Fourteen beams spaced 360/14 ≈ 25.7° apart, and the whole fan turns once per
            // animation cycle; for i 3 at animProgress 0.25 the rotation is 77.1 + 90 = 167.1°.
            float baseAngle = (360.0f / beamCount) * i;
            float rotation = baseAngle + (animProgress * 360.0f);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation));

            // Length swings between 2 and 4, offset by the beam index so beams pulse out of step;
            // for i 3 at animProgress 0.25 it is 3 + sin(π/2 + 3) ≈ 2.01.
            float length = 3.0f + (float) Math.sin(animProgress * Math.PI * 2 + i);
            float width = 0.8f;
            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            int[] rgb = getBeamColor(colorItem, stack, animProgress, i, beamCount);
            int alpha = colorItem.getAlpha(stack, animProgress);

            // Each beam is three vertex triplets sharing the centre vertex and pairing the ends
            // 2-3, 3-4 and 4-2, which closes the loop around the beam axis. Only the centre vertex
            // is given the item's alpha.
            RenderUtil.vertexCenter(consumer, matrix, rgb, alpha);
            RenderUtil.vertexEnd2(consumer, matrix, length, width, rgb);
            RenderUtil.vertexEnd3(consumer, matrix, length, width, rgb);

            RenderUtil.vertexCenter(consumer, matrix, rgb, alpha);
            RenderUtil.vertexEnd3(consumer, matrix, length, width, rgb);
            RenderUtil.vertexEnd4(consumer, matrix, length, width, rgb);

            RenderUtil.vertexCenter(consumer, matrix, rgb, alpha);
            RenderUtil.vertexEnd4(consumer, matrix, length, width, rgb);
            RenderUtil.vertexEnd2(consumer, matrix, length, width, rgb);

            poseStack.m_85849_();
        }
    }

    /**
     * 在地面显示状态下渲染闪电射线
     *
     * @param poseStack 姿态堆栈
     * @param consumer 顶点消费者
     * @param stack 物品堆栈
     * @param colorItem 颜色物品接口
     * @param animProgress 动画进度
     * @param gameTime 游戏时间
     */
    private void renderGroundLightning(PoseStack poseStack, VertexConsumer consumer, ItemStack stack, IColorItem colorItem, float animProgress, float gameTime) {
        poseStack.m_85837_(0.5, 0.2, 0.5);
        poseStack.m_85841_(0.6f, 0.6f, 0.6f);

        // A fresh source with a fixed seed on each call yields the same six draws per beam every
        // frame, so the beams keep their directions. Only the gameTime term in the last rotation
        // makes them spin, 50° per unit of gameTime. Adding or reordering draws shifts every later
        // beam.
        RandomSource random = RandomSource.m_216335_(432L);
        int beamCount = 30;

        for (int i = 0; i < beamCount; i++) {
            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0f));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0f));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0f));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0f + gameTime * 50.0f));

            // Length stays between 2 and 3, pulsing like the GUI beams with half the swing.
            float length = 2.5f + (float) Math.sin(animProgress * Math.PI * 2 + i) * 0.5f;
            float width = 0.8f;
            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            int[] rgb = getBeamColor(colorItem, stack, animProgress, i, beamCount);
            int alpha = colorItem.getAlpha(stack, animProgress);

            // Same three triplets as the GUI beams, built through the UV variants of the
            // RenderUtil vertex helpers.
            RenderUtil.vertexCenterUV(consumer, matrix, rgb, alpha);
            RenderUtil.vertexEnd2UV(consumer, matrix, length, width, rgb);
            RenderUtil.vertexEnd3UV(consumer, matrix, length, width, rgb);

            RenderUtil.vertexCenterUV(consumer, matrix, rgb, alpha);
            RenderUtil.vertexEnd3UV(consumer, matrix, length, width, rgb);
            RenderUtil.vertexEnd4UV(consumer, matrix, length, width, rgb);

            RenderUtil.vertexCenterUV(consumer, matrix, rgb, alpha);
            RenderUtil.vertexEnd4UV(consumer, matrix, length, width, rgb);
            RenderUtil.vertexEnd2UV(consumer, matrix, length, width, rgb);

            poseStack.m_85849_();
        }
    }

    /**
     * 获取射线颜色
     *
     * @param colorItem 颜色物品接口
     * @param stack 物品堆栈
     * @param animProgress 动画进度
     * @param beamIndex 射线索引
     * @param totalBeams 总射线数
     * @return RGB 颜色数组
     */
    private int[] getBeamColor(IColorItem colorItem, ItemStack stack, float animProgress, int beamIndex, int totalBeams) {
        // Rainbow items get a hue from progress, beam index and the item's speed, turned into RGB
        // by ColorUtils; other items are asked for a colour per beam.
        if (colorItem.isRainbow()) {
            float hue = ColorUtils.calculateRainbowHue(animProgress, beamIndex, totalBeams, colorItem.getRainbowSpeed());
            return ColorUtils.rainbow(hue);
        }
        return colorItem.getColor(stack, animProgress, beamIndex);
    }
}
