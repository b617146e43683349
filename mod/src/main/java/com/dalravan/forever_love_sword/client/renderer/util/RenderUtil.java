/*
 * Static drawing helpers for glowing effects: single-vertex writers for beam fans, stacks of
 * spinning halo rings made of four-vertex segments, and tooltip decorations (a textured background
 * with a rainbow border, radial light beams, and a rotating five-pointed star outline). The ring
 * path is renderCosmicRings into renderRing. The background path is renderCosmicTooltipBackground
 * into renderCosmicQuad and renderAnimatedBorder, which uses getBorderColor and
 * renderBorderCorners. The star path is renderRotatingStar, renderStar, renderOutlineWithCaps,
 * then renderLineSegment and renderCircleCap, both ending in addColoredVertex. The class holds no
 * fields; animation comes from an age argument, f_19797_ plus m_91296_(), or milliseconds measured
 * from ModShaders.renderTime.
 */
package com.dalravan.forever_love_sword.client.renderer.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.dalravan.forever_love_sword.client.shader.ShaderConfig;
import com.dalravan.forever_love_sword.client.shader.ShaderManager;
import com.dalravan.forever_love_sword.init.ModRenderType;
import com.dalravan.forever_love_sword.init.ModShaders;
import com.dalravan.forever_love_sword.util.MathUtil;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class RenderUtil {

    /**
     * 在中心绘制顶点
     *
     * @param vertexConsumer 顶点消费者
     * @param pose           矩阵
     * @param rgb            颜色
     * @param opacity        透明度
     */
    public static void vertexCenter(VertexConsumer vertexConsumer, Matrix4f pose, int[] rgb, int opacity) {
        // Emits the shared apex at the local origin of pose, so triangles built with two vertexEnd
        // points fan out from it. The rgb components are passed straight through, so the array
        // needs at least three entries and is expected to hold 0-255 values.
        vertexConsumer.m_252986_(pose, 0.0F, 0.0F, 0.0F).m_6122_(rgb[0], rgb[1], rgb[2], opacity).m_5752_();
    }

    /**
     * 在结束点顶点
     *
     * @param vertexConsumer 顶点消费者
     * @param pose           矩阵
     * @param length         长度
     * @param width          宽度
     * @param rgb            颜色
     */
    public static void vertexEnd2(VertexConsumer vertexConsumer, Matrix4f pose, float length, float width, int[] rgb) {
        // Places the point at x = -(HALF_SQRT_3 * width), y = length. With vertexEnd3 and
        // vertexEnd4 it forms the three far-end points of a beam. Alpha is fixed at 20, so the tip
        // is much fainter than a centre vertex given a higher opacity.
        vertexConsumer.m_252986_(pose, -MathUtil.HALF_SQRT_3 * width, length, 0.0F).m_6122_(rgb[0], rgb[1], rgb[2], 20).m_5752_();
    }

    /**
     * 在结束点顶点
     *
     * @param vertexConsumer 顶点消费者
     * @param pose           矩阵
     * @param length         长度
     * @param width          宽度
     * @param rgb            颜色
     */
    public static void vertexEnd3(VertexConsumer vertexConsumer, Matrix4f pose, float length, float width, int[] rgb) {
        // Mirror of vertexEnd2 across x: same length and alpha 20, with a positive x offset.
        vertexConsumer.m_252986_(pose, MathUtil.HALF_SQRT_3 * width, length, 0.0F).m_6122_(rgb[0], rgb[1], rgb[2], 20).m_5752_();
    }

    /**
     * 在结束点顶点
     *
     * @param vertexConsumer 顶点消费者
     * @param pose           矩阵
     * @param length         长度
     * @param width          宽度
     * @param rgb            颜色
     */
    public static void vertexEnd4(VertexConsumer vertexConsumer, Matrix4f pose, float length, float width, int[] rgb) {
        // The third end point lies at x = 0, z = width. With width 0, all three end points
        // collapse onto (0, length, 0) and the beam has no area.
        vertexConsumer.m_252986_(pose, 0.0F, length, 1.0F * width).m_6122_(rgb[0], rgb[1], rgb[2], 20).m_5752_();
    }

    /**
     * Writes a vertex at an arbitrary position with a caller-chosen opacity; only the three
     * components of pos are read.
     */
    public static void vertex3D(VertexConsumer vertexConsumer, Matrix4f pose, Vector3f pos, int[] rgb, int opacity) {
        vertexConsumer.m_252986_(pose, pos.x(), pos.y(), pos.z()).m_6122_(rgb[0], rgb[1], rgb[2], opacity).m_5752_();
    }

    /**
     * 在中心绘制顶点
     *
     * @param vertexConsumer 顶点消费者
     * @param pose           矩阵
     * @param rgb            颜色
     * @param opacity        透明度
     */
    public static void vertexCenterUV(VertexConsumer vertexConsumer, Matrix4f pose, int[] rgb, int opacity) {
        // Same apex as vertexCenter, with the fixed pairs (1, 0) and (240, 240) appended before
        // m_5752_. renderTooltipLightning writes its COSMIC_GUI buffer only with these UV
        // variants; keep each buffer on one variant so every vertex carries the same elements.
        vertexConsumer.m_252986_(pose, 0.0F, 0.0F, 0.0F).m_6122_(rgb[0], rgb[1], rgb[2], opacity).m_7421_(1, 0).m_7120_(240, 240).m_5752_();
    }

    /**
     * 在结束点顶点
     *
     * @param vertexConsumer 顶点消费者
     * @param pose           矩阵
     * @param length         长度
     * @param width          宽度
     * @param rgb            颜色
     */
    public static void vertexEnd2UV(VertexConsumer vertexConsumer, Matrix4f pose, float length, float width, int[] rgb) {
        // UV counterpart of vertexEnd2: same position and alpha 20, plus the same fixed pairs as
        // vertexCenterUV.
        vertexConsumer.m_252986_(pose, -MathUtil.HALF_SQRT_3 * width, length, 0.0F).m_6122_(rgb[0], rgb[1], rgb[2], 20).m_7421_(1, 0).m_7120_(240, 240).m_5752_();
    }

    /**
     * 在结束点顶点
     *
     * @param vertexConsumer 顶点消费者
     * @param pose           矩阵
     * @param length         长度
     * @param width          宽度
     * @param rgb            颜色
     */
    public static void vertexEnd3UV(VertexConsumer vertexConsumer, Matrix4f pose, float length, float width, int[] rgb) {
        // UV counterpart of vertexEnd3.
        vertexConsumer.m_252986_(pose, MathUtil.HALF_SQRT_3 * width, length, 0.0F).m_6122_(rgb[0], rgb[1], rgb[2], 20).m_7421_(1, 0).m_7120_(240, 240).m_5752_();
    }

    /**
     * 在结束点顶点
     *
     * @param vertexConsumer 顶点消费者
     * @param pose           矩阵
     * @param length         长度
     * @param width          宽度
     * @param rgb            颜色
     */
    public static void vertexEnd4UV(VertexConsumer vertexConsumer, Matrix4f pose, float length, float width, int[] rgb) {
        // UV counterpart of vertexEnd4.
        vertexConsumer.m_252986_(pose, 0.0F, length, 1.0F * width).m_6122_(rgb[0], rgb[1], rgb[2], 20).m_7421_(1, 0).m_7120_(240, 240).m_5752_();
    }

    /**
     * White origin vertex where only alpha varies.
     */
    public static void vertex01(VertexConsumer vertexConsumer, Matrix4f pose, int opacity) {
        vertexConsumer.m_252986_(pose, 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, opacity).m_5752_();
    }

    /**
     * The colour comes from getRGB(phase), so advancing phase cycles the hue; alpha is fixed at
     * 128. Unlike vertexEnd2, z here is -0.5 * width rather than 0.
     */
    public static void vertex2(VertexConsumer vertexConsumer, Matrix4f pose, float length, float width, float phase) {
        vertexConsumer.m_252986_(pose, -MathUtil.HALF_SQRT_3 * width, length, -0.5F * width).m_6122_(
                getRGB(phase)[0],
                getRGB(phase)[1],
                getRGB(phase)[2],
                128
        ).m_5752_();
    }

    /**
     * Mirror of vertex2 in x, with the same z offset and colour rule.
     */
    public static void vertex3(VertexConsumer vertexConsumer, Matrix4f pose, float length, float width, float phase) {
        vertexConsumer.m_252986_(pose, MathUtil.HALF_SQRT_3 * width, length, -0.5F * width).m_6122_(
                getRGB(phase)[0],
                getRGB(phase)[1],
                getRGB(phase)[2],
                128
        ).m_5752_();
    }

    /**
     * Third point of the vertex2/vertex3 set, on the positive z side at x = 0.
     */
    public static void vertex4(VertexConsumer vertexConsumer, Matrix4f pose, float length, float width, float phase) {
        vertexConsumer.m_252986_(pose, 0.0F, length, 1.0F * width).m_6122_(
                getRGB(phase)[0],
                getRGB(phase)[1],
                getRGB(phase)[2],
                128
        ).m_5752_();
    }


    /**
     * 渲染宇宙光环（多层星环效果）
     *
     * @param age           存在时间
     * @param poseStack     姿态堆栈
     * @param bufferSource  缓冲源
     * @param packedLight   打包的光照
     * @param size          基础大小
     * @param withOuterRings  是否额外渲染外围装饰环
     */
    public static void renderCosmicRings(float age, PoseStack poseStack, MultiBufferSource bufferSource,
                                         int packedLight, float size, boolean withOuterRings) {
        // 基础环参数
        float thickness = 0.1f; // 环的厚度
        float thickness2 = 0.5f; // 装饰环的厚度
        // Degrees per unit of age. At age 45 the inner ring has turned 90° and the middle ring 90°
        // the other way.
        float rotationSpeed = 2.0f; // 旋转速度

        // 内层环
        poseStack.m_85836_();
        // Each ring gets its own m_85836_/m_85849_ pair, so its translation and two rotations
        // affect only that ring. The order of the two rotations matters: swapping them changes the
        // axis the tilted ring spins about.
        poseStack.m_85837_(0, 0.5, 0); // 中心位置
        poseStack.m_252781_(Axis.f_252436_.m_252977_(age * rotationSpeed)); // 横向旋转
        poseStack.m_252781_(Axis.f_252529_.m_252977_(15f)); // 轻微倾斜
        // The buffer is fetched again for each ring with the same haloRing render type; the inner
        // ring uses size unscaled.
        renderRing(poseStack, bufferSource.m_6299_(ModRenderType.haloRing()), size, packedLight, age, thickness);
        poseStack.m_85849_();

        // 中层环
        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.3, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-age * rotationSpeed)); // 反向旋转
        poseStack.m_252781_(Axis.f_252403_.m_252977_(15f)); // 不同倾斜角度
        // Radius is 0.8 × size; for example, size 2 gives 1.6 before renderRing's pulse factor.
        renderRing(poseStack, bufferSource.m_6299_(ModRenderType.haloRing()), size * 0.8f, packedLight, age, thickness);
        poseStack.m_85849_();

        // 外层环
        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.4, 0);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90f)); // 竖直旋转
        // After the fixed 90° turn, the spin uses a third axis at 0.7 × speed, so age 100 gives
        // 140°.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(age * rotationSpeed * 0.7f)); // 慢速旋转
        // At 1.2 × size this is the widest of the three base rings.
        renderRing(poseStack, bufferSource.m_6299_(ModRenderType.haloRing()), size * 1.2f, packedLight, age, thickness);
        poseStack.m_85849_();

        // The decorative rings use a fixed base size of 10 and ignore size. They are drawn only
        // when withOuterRings is true.
        if (!withOuterRings) return;
        // 额外的装饰环（可选）
        float outerSize = 10;

        // 装饰环1
        poseStack.m_85836_();
        // The decorative rings sit higher (0.6 to 1.0) than the base rings (0.3 to 0.5). Their
        // radii are 10, 9, 11 and 13 before the pulse factor.
        poseStack.m_85837_(0, 0.8, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-age * rotationSpeed * 0.8f));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(25f));
        // thickness2 of 0.5 makes these bands five times as wide as the 0.1 base rings.
        renderRing(poseStack, bufferSource.m_6299_(ModRenderType.haloRing()), outerSize, packedLight, age, thickness2);
        poseStack.m_85849_();

        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.6, 0);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(age * rotationSpeed * 1.2f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(25f));
        renderRing(poseStack, bufferSource.m_6299_(ModRenderType.haloRing()), outerSize * 0.9f, packedLight, age, thickness2);
        poseStack.m_85849_();

        poseStack.m_85836_();
        poseStack.m_85837_(0, 0.7, 0);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90f));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-age * rotationSpeed * 0.6f));
        renderRing(poseStack, bufferSource.m_6299_(ModRenderType.haloRing()), outerSize * 1.1f, packedLight, age, thickness2);
        poseStack.m_85849_();

        // 装饰环4
        poseStack.m_85836_();
        poseStack.m_85837_(0, 1.0, 0);
        // Slowest spin, 0.5 × rotationSpeed, or 1° per unit of age, paired with the steepest 45°
        // tilt.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(age * rotationSpeed * 0.5f));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(45f));
        renderRing(poseStack, bufferSource.m_6299_(ModRenderType.haloRing()), outerSize * 1.3f, packedLight, age, thickness2);
        poseStack.m_85849_();
    }

    /**
     * 渲染单个光环（用顶点绘制圆环）
     *
     * @param vertexConsumer 顶点消费者
     * @param size           环的外半径
     * @param packedLight    打包的光照
     * @param age            环存在的时间
     * @param thickness      环的厚度
     * @param poseStack      姿态堆栈
     */
    private static void renderRing(PoseStack poseStack, VertexConsumer vertexConsumer,
                                   float size, int packedLight, float age, float thickness) {

        // Thirty-two steps of 2π/32 close the circle: segment 31 ends at 2π, which coincides with
        // angle 0, so no gap is left.
        int segments = 32;
        float angleStep = (float) (Math.PI * 2 / segments);

        // 颜色和动画效果
        float scaleFactor = 0.8f + 0.2f * Mth.m_14031_(age * 0.1f);
        // scaleFactor scales size before the inner radius is derived, so the band keeps a fixed
        // absolute thickness while its radius changes. For example, a factor of 0.6 on size 10
        // gives an outer radius of 6 and an inner radius of 5.9 at thickness 0.1.
        size *= scaleFactor;

        // alphaFactor feeds both edge alphas. Its argument advances at half the rate of the scale
        // pulse's (age * 0.05 against age * 0.1).
        float alphaFactor = 0.6f + 0.4f * Mth.m_14031_(age * 0.05f);

        // 渲染圆环
        PoseStack.Pose pose = poseStack.m_85850_();
        // Each segment writes four vertices: outer-start, outer-end, inner-end, inner-start. This
        // order walks around the band piece without crossing itself; listing the inner points the
        // other way round would make the piece cross itself.
        for (int i = 0; i < segments; i++) {
            float angle1 = i * angleStep;
            float angle2 = (i + 1) * angleStep;

            // 外圆点
            float x1 = Mth.m_14089_(angle1) * size;
            float z1 = Mth.m_14031_(angle1) * size;
            float x2 = Mth.m_14089_(angle2) * size;
            float z2 = Mth.m_14031_(angle2) * size;

            // 内圆点
            float x3 = Mth.m_14089_(angle1) * (size - thickness);
            // If thickness exceeds size after scaling, size - thickness turns negative and these
            // inner points land on the opposite side of the centre.
            float z3 = Mth.m_14031_(angle1) * (size - thickness);
            float x4 = Mth.m_14089_(angle2) * (size - thickness);
            float z4 = Mth.m_14031_(angle2) * (size - thickness);

            // 为了实现渐变效果，我们使用顶点颜色
            float innerAlpha = alphaFactor * 0.8f;
            // The inner edge is 0.8× and the outer edge 0.3× the shared alpha, so each band fades
            // outward. For example, alphaFactor 1.0 gives 0.8 inside and 0.3 outside.
            float outerAlpha = alphaFactor * 0.3f;

            // 外边缘（较透明）
            vertexConsumer.m_252986_(pose.m_252922_(), x1, 0, z1).m_85950_(1.0f, 0.8f, 1.0f, outerAlpha).m_86008_(packedLight).m_5752_();
            vertexConsumer.m_252986_(pose.m_252922_(), x2, 0, z2).m_85950_(1.0f, 0.8f, 1.0f, outerAlpha).m_86008_(packedLight).m_5752_();

            // 内边缘（较不透明）
            vertexConsumer.m_252986_(pose.m_252922_(), x4, 0, z4).m_85950_(0.6f, 0.4f, 1.0f, innerAlpha).m_86008_(packedLight).m_5752_();
            vertexConsumer.m_252986_(pose.m_252922_(), x3, 0, z3).m_85950_(0.6f, 0.4f, 1.0f, innerAlpha).m_86008_(packedLight).m_5752_();
        }
    }


    /**
     * 根据相位计算RGB颜色
     *
     * @param phase 相位角度
     * @return RGB颜色数组
     */
    private static int[] getRGB(float phase) {
        // Three sine waves a third of a turn apart, mapped from [-1, 1] to 1..255. For example,
        // phase 0 gives red 128, green (int)(0.866 * 127 + 128) = 237 and blue (int)(-0.866 * 127
        // + 128) = 18.
        int red = (int) (Math.sin(phase) * 127 + 128);
        int green = (int) (Math.sin(phase + 2 * Math.PI / 3) * 127 + 128);
        int blue = (int) (Math.sin(phase + 4 * Math.PI / 3) * 127 + 128);
        return new int[]{red, green, blue};
    }

    /**
     * Yields the slot's m_7993_() only when f_91080_ is an AbstractContainerScreen, a slot is
     * under the mouse, and that slot passes m_6657_. Every other case returns null, so callers
     * must handle null.
     */
    public static ItemStack getCurrentTooltipItemStack() {
        try {
            Minecraft minecraft = Minecraft.m_91087_();
            if (!(minecraft.f_91080_ instanceof AbstractContainerScreen<?> containerScreen)) {
                return null;
            }
            Slot slot = containerScreen.getSlotUnderMouse();
            if (slot == null || !slot.m_6657_()) {
                return null;
            }
            return slot.m_7993_();
        } catch (Exception e) {
            // Any exception is reported as null, the same as having no item.
            return null;
        }
    }

    public static void renderCosmicTooltipBackground(GuiGraphics guiGraphics, int x, int y, int width, int height, int z, RenderType renderType) {
        PoseStack poseStack = guiGraphics.m_280168_();
        // The z translation places both background and border at the requested depth. The finally
        // block runs m_85849_ even when drawing throws, so it always matches this m_85836_.
        poseStack.m_85836_();
        poseStack.m_252880_(0.0f, 0.0f, z);
        try {
            // Milliseconds since ModShaders.renderTime divided by 2000, so currentTime advances by
            // 1 every two seconds.
            float currentTime = (System.currentTimeMillis() - ModShaders.renderTime) / 2000.0f;

            // 渲染宇宙背景
            renderCosmicQuad(guiGraphics, x, y, width, height, renderType);

            // 渲染动画边框
            renderAnimatedBorder(guiGraphics, x, y, width, height, currentTime);
        } catch (Exception e) {
        } finally {
            poseStack.m_85849_();
        }
    }

    private static void renderCosmicQuad(GuiGraphics guiGraphics, int x, int y, int width, int height, RenderType renderType) {
        VertexConsumer buffer = guiGraphics.m_280091_().m_6299_(renderType);
        Matrix4f matrix = guiGraphics.m_280168_().m_85850_().m_252922_();

        // The quad reaches 3 pixels past the content on each side; for example, x = 10 and width =
        // 100 span 7 to 113. The border begins exactly at these edges.
        int x1 = x - 3, y1 = y - 3;
        int x2 = x + width + 3, y2 = y + height + 3;

        // 四个顶点，带纹理坐标
        buffer.m_252986_(matrix, x1, y1, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.0f, 0.0f)
                .m_7120_(240, 240)
                .m_5752_();

        buffer.m_252986_(matrix, x2, y1, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1.0f, 0.0f)
                .m_7120_(240, 240)
                .m_5752_();

        buffer.m_252986_(matrix, x2, y2, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1.0f, 1.0f)
                .m_7120_(240, 240)
                .m_5752_();

        buffer.m_252986_(matrix, x1, y2, 0.0f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.0f, 1.0f)
                .m_7120_(240, 240)
                .m_5752_();
        guiGraphics.m_280091_().m_109912_(ModRenderType.COSMIC_GUI);
    }

    private static void renderAnimatedBorder(GuiGraphics guiGraphics, int x, int y, int width, int height, float time) {
        int borderSize = 2;
        // With borderTime at 1.5 × time, one 6.2831855 hue cycle takes about 4.19 time units,
        // about 8.4 seconds on renderCosmicTooltipBackground's scale.
        float borderTime = time * 1.5f;
        // offset 3 puts the border's inner edge on the background quad's outer edge, and
        // borderSize 2 is the strip thickness. For example, with y = 20 the top strip covers y 15
        // to 17.
        int offset = 3;

        // 为边框的每个边计算不同的颜色
        float topPhase = 0f;
        // The side phases step by 1.5707964, a quarter of getBorderColor's 6.2831855 period, so
        // the four sides sit a quarter of the hue wheel apart.
        float rightPhase = 1.5707964f;
        float bottomPhase = 3.1415927f;
        float leftPhase = 4.712389f;

        int topColor = getBorderColor(borderTime + topPhase);
        int rightColor = getBorderColor(borderTime + rightPhase);
        int bottomColor = getBorderColor(borderTime + bottomPhase);
        // The top and bottom strips span the full width including the corner areas. The corner
        // squares drawn afterwards lie on top of them, so the blended corner colour is applied
        // last.
        int leftColor = getBorderColor(borderTime + leftPhase);

        // 渲染边框的四条边
        RenderType borderRenderType = ModRenderType.GUI_STAR;
        // 上边
        guiGraphics.m_285944_(borderRenderType, x - borderSize - offset, y - borderSize - offset,
                x + width + borderSize + offset, y - offset, topColor);
        // 右边
        guiGraphics.m_285944_(borderRenderType, x + width + offset, y - offset,
                x + width + borderSize + offset, y + height + offset, rightColor);
        // 下边
        guiGraphics.m_285944_(borderRenderType, x - borderSize - offset, y + height + offset,
                x + width + borderSize + offset, y + height + borderSize + offset, bottomColor);
        // 左边
        guiGraphics.m_285944_(borderRenderType, x - borderSize - offset, y - offset,
                x - offset, y + height + offset, leftColor);

        // 在边角渲染混合颜色
        renderBorderCorners(borderRenderType, guiGraphics, x - offset, y - offset, width + offset * 2, height + offset * 2, borderSize,
                topColor, rightColor, bottomColor, leftColor);
    }

    private static int getBorderColor(float time) {
        // 为边框生成彩虹色彩
        float normalizedTime = time % 6.2831855f;
        // For non-negative time the remainder keeps hue in [0, 1). For example, time 9.42 gives
        // 9.42 - 6.28 = 3.14 and hue 0.5.
        float hue = normalizedTime / 6.2831855f;

        // 美观的饱和度和亮度范围
        int color = Color.HSBtoRGB(hue, 0.8f, 1.0f);

        // 添加呼吸效果，不透明度变化
        float breathe = (float) (0.7 + 0.3 * Math.sin(time * 2.0f));
        // breathe spans 0.4 to 1.0, so alpha runs from 102 to 255 before the clamp.
        int alpha = (int) (255 * breathe);
        // The colour's own top byte from HSBtoRGB is masked off and replaced by alpha shifted into
        // bits 24-31, giving an ARGB int.
        alpha = Math.max(100, Math.min(255, alpha));

        // 将alpha值应用到颜色上
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    /**
     * The box received here is already grown by the 3-pixel offset, so each 2-pixel square lands
     * diagonally outside a corner, where two strips meet. Each square mixes its two neighbouring
     * side colours through MathUtil.blendColors at 0.5.
     */
    private static void renderBorderCorners(RenderType renderType, GuiGraphics guiGraphics, int x, int y, int width, int height, int borderSize,
                                            int topColor, int rightColor, int bottomColor, int leftColor) {
        // 在边角渲染混合颜色
        // 左上角
        int topLeftColor = MathUtil.blendColors(topColor, leftColor, 0.5f);
        guiGraphics.m_285944_(renderType, x - borderSize, y - borderSize, x, y, topLeftColor);
        // 右上角
        int topRightColor = MathUtil.blendColors(topColor, rightColor, 0.5f);
        guiGraphics.m_285944_(renderType, x + width, y - borderSize, x + width + borderSize, y, topRightColor);
        // 右下角
        int bottomRightColor = MathUtil.blendColors(rightColor, bottomColor, 0.5f);
        guiGraphics.m_285944_(renderType, x + width, y + height, x + width + borderSize, y + height + borderSize, bottomRightColor);
        // 左下角
        int bottomLeftColor = MathUtil.blendColors(bottomColor, leftColor, 0.5f);
        guiGraphics.m_285944_(renderType, x - borderSize, y + height, x, y + height + borderSize, bottomLeftColor);
    }

    public static void renderTooltipLightning(PoseStack poseStack, int x, int y, int width, int height) {
        // 渲染放射状光束
        Minecraft minecraft = Minecraft.m_91087_();
        // animTime is (f_19797_ + m_91296_()) / 20. cosmicTime folds it into 0..1 over a period of
        // 2; for example, animTime 5.5 gives (5.5 % 2) / 2 = 0.75.
        float animTime = (minecraft.f_91074_.f_19797_ + minecraft.m_91296_()) / 20.0f;
        float cosmicTime = (animTime % 2) / 2.0f;
        ShaderConfig cosmicConfig = ShaderManager.getShader("cosmic_gui");
        // The cosmic_gui uniforms are set before any vertex is written here.
        cosmicConfig.updateCosmicUniforms(1.3f, 0.6f, ShaderManager.COSMIC_UVS, true);
        MultiBufferSource.BufferSource bufferSources = minecraft.m_91269_().m_110104_();

        float centerX = x + width / 2.0f;
        float centerY = y + height / 2.0f;

        poseStack.m_85836_();
        poseStack.m_252880_(centerX, centerY, 0.0F);

        // 应用与普通工具提示相同的缩放
        float scale = Math.min(width, height) / 15.0f;
        poseStack.m_85841_(scale, scale, scale);

        VertexConsumer buffer = bufferSources.m_6299_(ModRenderType.COSMIC_GUI);

        // 渲染多个放射性光束
        int beamCount = 16; // 放射性光束数量
        // There are 16 beams 22.5° apart. The whole fan turns 360° over each cosmicTime cycle, and
        // timeOffset adds a per-beam wobble of up to ±10°.
        for (int i = 0; i < beamCount; i++) {
            poseStack.m_85836_();

            // 计算每个光束的角度
            float angle = (360.0f / beamCount) * i;

            // 添加基于时间的轻微旋转偏移，创建波动效果
            float rotationOffset = cosmicTime * 360.0f;
            float timeOffset = (float) (Math.sin(animTime * 3.0f + i * 0.7) * 10.0);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(angle + rotationOffset + timeOffset));

            // 基于sin波计算动态光束长度
            float lengthVariation = (float) Math.sin(cosmicTime * Math.PI * 2 + i * 0.5) * 4.0f;
            // Lengths range from 12 to 20 local units, with phase offset i * 0.5 so neighbouring
            // beams differ.
            float beamLength = 16.0f + lengthVariation;

            // 动态宽度的光束
            float beamWidth = 1.4f + (float) Math.sin(cosmicTime * Math.PI * 4 + i) * 0.4f;

            // 添加基于时间的抖动，创建闪烁效果
            float jitter = (float) (Math.sin(animTime * 8.0f + i) * 0.5);
            float jitter2 = (float) (Math.cos(animTime * 6.0f + i * 1.3) * 0.5);
            // The jitter is applied after the rotation, so it moves along the beam's rotated axes,
            // by at most 0.5 in each direction.
            poseStack.m_252880_(jitter, jitter2, 0);

            Matrix4f matrix = poseStack.m_85850_().m_252922_();

            // 基于角度和时间的彩虹色彩
            float angleRatio = (float) i / beamCount;
            float colorShift = angleRatio + cosmicTime * 0.2f;
            // colorShift is never negative, so the remainder is a hue in [0, 1). For example, beam
            // 4 at cosmicTime 0.5 gives 0.25 + 0.1 = 0.35.
            float colorRatio = colorShift % 1.0f;
            int[] rgb = MathUtil.hsvToRgb2(colorRatio, 0.9f, 1.0f);

            // 使用正弦波动的透明度
            float opacityPulse = 0.5f + 0.5f * (float) Math.sin(cosmicTime * Math.PI * 2 + i);
            // This opacity (0..150) applies only to the centre vertices. The end helpers fix alpha
            // at 20, so each beam fades toward its tip.
            int opacity = (int) (150 * opacityPulse);

            // 渲染三角形
            vertexCenterUV(buffer, matrix, rgb, opacity);
            vertexEnd2UV(buffer, matrix, beamLength, beamWidth, rgb);
            vertexEnd3UV(buffer, matrix, beamLength, beamWidth, rgb);

            vertexCenterUV(buffer, matrix, rgb, opacity);
            vertexEnd3UV(buffer, matrix, beamLength, beamWidth, rgb);
            vertexEnd4UV(buffer, matrix, beamLength, beamWidth, rgb);

            vertexCenterUV(buffer, matrix, rgb, opacity);
            vertexEnd4UV(buffer, matrix, beamLength, beamWidth, rgb);
            vertexEnd2UV(buffer, matrix, beamLength, beamWidth, rgb);

            poseStack.m_85849_();
        }

        poseStack.m_85849_();

        // 立即结束缓冲区
        bufferSources.m_109911_();
    }

    public static void renderRotatingStar(PoseStack poseStack, int x, int y, int width, int height, RenderType renderType) {
        // 使用分层方法渲染旋转星星
        Minecraft minecraft = Minecraft.m_91087_();
        float animTime = 0;
        if (minecraft.f_91074_ != null) {
            // When f_91074_ is null, animTime stays 0, so the star shows at its starting angle
            // with a fixed pulse.
            animTime = (minecraft.f_91074_.f_19797_ + minecraft.m_91296_()) / 20.0f;
        }
        MultiBufferSource.BufferSource bufferSources = minecraft.m_91269_().m_110104_();

        float centerX = x + width / 2.0f;
        float centerY = y + height / 2.0f;

        poseStack.m_85836_();
        poseStack.m_252880_(centerX, centerY, 0.0F);

        // 应用与普通工具提示相同的缩放
        float scale = Math.min(width, height) / 15.0f;
        poseStack.m_85841_(scale, scale, scale);

        VertexConsumer buffer = bufferSources.m_6299_(renderType);

        // 渲染旋转星星
        poseStack.m_85836_();

        // 用时间旋转星星
        float rotationAngle = animTime * 30.0f;
        // At 30 degrees per animTime unit, one full turn takes 12 units.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotationAngle));

        // 星星大小
        float starSize = 25.0f;

        // 添加脉动的发光效果
        float pulseAnim = 0.3f + 0.2f * (float) Math.sin(animTime * 3.0f);

        // 渲染外发光（更大的透明星星）
        renderStar(poseStack, buffer, starSize * 1.2f, pulseAnim);

        poseStack.m_85849_();

        bufferSources.m_109912_(renderType);
        bufferSources.m_6299_(ModRenderType.GUI_STAR);
        bufferSources.m_109912_(ModRenderType.GUI_STAR);
        poseStack.m_85849_();

        // 立即结束所有缓冲区
        bufferSources.m_109911_();
    }

    /**
     * Builds ten points alternating between outer and inner radius, 36° apart, starting at -90°.
     * Through renderRotatingStar, size is 25 × 1.2 = 30, giving inner radius 11.4 and stroke width
     * 2.4. The alpha passed in there, 0.3 ± 0.2, spans 0.1 to 0.5.
     */
    private static void renderStar(PoseStack poseStack, VertexConsumer buffer, float size, float alpha) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // Star parameters
        int points = 5;
        float outerRadius = size;
        float innerRadius = size * 0.38f;
        float angleOffset = -90.0f; // Start at top
        float lineWidth = size * 0.08f; // 描边宽度

        // 计算星星顶点位置
        float[][] vertices = new float[points * 2][2];

        // Outer point i sits at -90 + 72i degrees and inner point i 36° later, so vertices[0..9]
        // trace the outline in order, and the last inner point joins back to vertices[0].
        for (int i = 0; i < points; i++) {
            // Outer point
            float outerAngle = (float) Math.toRadians(angleOffset + i * 72.0f);
            vertices[i * 2][0] = (float) Math.cos(outerAngle) * outerRadius;
            vertices[i * 2][1] = (float) Math.sin(outerAngle) * outerRadius;

            // Inner point
            float innerAngle = (float) Math.toRadians(angleOffset + i * 72.0f + 36.0f);
            vertices[i * 2 + 1][0] = (float) Math.cos(innerAngle) * innerRadius;
            vertices[i * 2 + 1][1] = (float) Math.sin(innerAngle) * innerRadius;
        }

        // 用矩形渲染每条描边
        renderOutlineWithCaps(buffer, matrix, vertices, lineWidth, alpha, 255, 255, 255);
    }

    /**
     * Draws a closed polyline: each point joins the next, and nextIdx wraps the last point back to
     * the first. Caps of half the line width at every point fill the gaps the rectangles leave at
     * corners. An empty array draws nothing; a single point yields a skipped zero-length segment
     * and one cap.
     */
    public static void renderOutlineWithCaps(VertexConsumer buffer, Matrix4f matrix,
                                             float[][] vertices, float lineWidth, float alpha, int r, int g, int b) {
        int count = vertices.length;
        float halfWidth = lineWidth / 2.0f;

        // 渲染主描边矩形
        for (int i = 0; i < count; i++) {
            int nextIdx = (i + 1) % count;

            float x1 = vertices[i][0];
            float y1 = vertices[i][1];
            float x2 = vertices[nextIdx][0];
            float y2 = vertices[nextIdx][1];

            // 绘制宽矩形作为可见描边
            renderLineSegment(buffer, matrix, x1, y1, x2, y2, lineWidth, alpha, r, g, b);
        }

        // 在每个顶点绘制圆形描边
        for (float[] vertex : vertices) {
            renderCircleCap(buffer, matrix, vertex[0], vertex[1], halfWidth, alpha, r, g, b);
        }
    }

    /**
     * Offsets both ends by half the width along the unit perpendicular (-dy, dx) and emits two
     * triangles. For example, (0,0) to (10,0) at width 2 gives corners (0,±1) and (10,±1).
     */
    private static void renderLineSegment(VertexConsumer buffer, Matrix4f matrix,
                                          float x1, float y1, float x2, float y2,
                                          float width, float alpha, int r, int g, int b) {
        // 计算描边的垂直向量
        float dx = x2 - x1;
        float dy = y2 - y1;
        float length = (float) Math.sqrt(dx * dx + dy * dy);

        // Segments shorter than 0.0001 are skipped, which also avoids dividing by zero for
        // repeated points.
        if (length < 0.0001f) return;

        // 单位化方向向量
        dx /= length;
        dy /= length;

        // 垂直向量
        float perpX = -dy * width / 2.0f;
        float perpY = dx * width / 2.0f;

        // 计算描边的四个角
        float x1a = x1 + perpX;
        float y1a = y1 + perpY;
        float x1b = x1 - perpX;
        float y1b = y1 - perpY;
        float x2a = x2 + perpX;
        float y2a = y2 + perpY;
        float x2b = x2 - perpX;
        float y2b = y2 - perpY;

        // 以2D方式（Z=0）添加两个三角形组成矩形描边
        addColoredVertex(buffer, matrix, x1a, y1a, alpha, r, g, b);
        addColoredVertex(buffer, matrix, x1b, y1b, alpha, r, g, b);
        addColoredVertex(buffer, matrix, x2a, y2a, alpha, r, g, b);

        addColoredVertex(buffer, matrix, x1b, y1b, alpha, r, g, b);
        addColoredVertex(buffer, matrix, x2b, y2b, alpha, r, g, b);
        addColoredVertex(buffer, matrix, x2a, y2a, alpha, r, g, b);
    }

    private static void renderCircleCap(VertexConsumer buffer, Matrix4f matrix,
                                        float centerX, float centerY, float radius,
                                        float alpha, int r, int g, int b) {
        // Eight triangles fanned from the centre form an octagon; the last edge ends at 2π, back
        // on the first rim point.
        int segments = 8;

        for (int i = 0; i < segments; i++) {
            float angle1 = (float) (i * 2 * Math.PI / segments);
            float angle2 = (float) ((i + 1) * 2 * Math.PI / segments);

            float x1 = centerX + (float) Math.cos(angle1) * radius;
            float y1 = centerY + (float) Math.sin(angle1) * radius;
            float x2 = centerX + (float) Math.cos(angle2) * radius;
            float y2 = centerY + (float) Math.sin(angle2) * radius;

            // Fan triangles from center
            addColoredVertex(buffer, matrix, centerX, centerY, alpha, r, g, b);
            addColoredVertex(buffer, matrix, x1, y1, alpha, r, g, b);
            addColoredVertex(buffer, matrix, x2, y2, alpha, r, g, b);
        }
    }

    private static void addColoredVertex(VertexConsumer buffer, Matrix4f matrix,
                                         float x, float y, float alpha, int r, int g, int b) {
        // Alpha is scaled from 0..1 to 0..255 by truncation, so 0.5 gives 127. The next pair is
        // 0.5 plus 0.01 times local x and y, so (10, -20) gives (0.6, 0.3). The pair (240, 240) is
        // the same for every vertex.
        buffer.m_252986_(matrix, x, y, 0.0f)  // Z = 0 for 2D rendering
                .m_6122_(r, g, b, (int) (alpha * 255))
                .m_7421_(0.5f + x * 0.01f, 0.5f + y * 0.01f)
                .m_7120_(240, 240)
                .m_5752_();
    }
}
