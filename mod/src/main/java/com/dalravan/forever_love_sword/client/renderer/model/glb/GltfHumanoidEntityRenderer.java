/*
 * Renders a mob from a glTF binary model while still acting as a MobRenderer with a humanoid
 * model, so render layers can attach to it and read that model. As in the plain glTF entity
 * renderer, it registers with ModGlb in its constructor, loads the model lazily on first use, and
 * receives the model, its first scene and its animations through onReceiveSharedModel.
 * updateHumanoidModel fills the humanoid model's attack progress and pose flags, then runs the
 * model's preparation and animation setup from the entity's limb, head and bob values.
 * renderGltfModel advances the animations, calls the applyGltfPose hook, stores the transform in
 * RenderedGltfModel's static matrices, draws the scene and restores GL state. Subclasses decide
 * when to call these two methods.
 */
package com.dalravan.forever_love_sword.client.renderer.model.glb;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import de.javagl.jgltf.model.AnimationModel;
import de.javagl.jgltf.model.GltfModel;
import de.javagl.jgltf.model.io.GltfModelReader;
import com.dalravan.forever_love_sword.client.renderer.model.glb.animation.GltfAnimationCreator;
import com.dalravan.forever_love_sword.client.renderer.model.glb.animation.InterpolatedChannel;
import com.dalravan.forever_love_sword.init.ModGlb;
import com.dalravan.forever_love_sword.logger.ModLogger;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.apache.commons.lang3.tuple.MutablePair;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL30;

public abstract class GltfHumanoidEntityRenderer<T extends Mob> extends MobRenderer<T, HumanoidModel<T>> implements IGltfModelReceiver, RenderLayerParent<T, HumanoidModel<T>> {

    /**
     * The first scene of the received model; renderGltfModel returns early while it is null.
     */
    protected RenderedGltfScene renderedScene;
    protected List<List<InterpolatedChannel>> animations;
    /**
     * Set on the first load attempt and never cleared, so loading happens at most once per
     * renderer.
     */
    private boolean modelLoadAttempted = false;
    /**
     * Kept so subclasses can reach the whole received model; applyGltfPose runs only once this is
     * set.
     */
    protected RenderedGltfModel renderedModel;

    public GltfHumanoidEntityRenderer(EntityRendererProvider.Context context, HumanoidModel<T> model, float shadowRadius) {
        super(context, model, shadowRadius);
        // Adds this renderer to ModGlb's receiver list, so shared model data can be delivered to
        // onReceiveSharedModel.
        ModGlb.getInstance().gltfModelReceivers.add(this);
    }

    // 子类必须实现这个方法，返回模型的ResourceLocation
    public abstract ResourceLocation getModelLocation();
    /**
     * Called from renderGltfModel after the channels are updated for this frame's time and before
     * any GL state is saved or changed.
     */
    protected void applyGltfPose(T entity, float partialTick) {
        // 子类可以重写
    }
    @Override
    public void onReceiveSharedModel(RenderedGltfModel renderedModel) {
        // Stored before the scene and animations are built from it.
        this.renderedModel = renderedModel;
        this.renderedScene = renderedModel.renderedGltfScenes.get(0);

        // 初始化动画
        List<AnimationModel> animationModels = renderedModel.gltfModel.getAnimationModels();
        this.animations = new ArrayList<>(animationModels.size());
        for (AnimationModel animationModel : animationModels) {
            animations.add(GltfAnimationCreator.createGltfAnimation(animationModel));
        }
    }

    /**
     * No texture location is given, because drawing goes through the glTF scene.
     */
    @Override
    public ResourceLocation m_5478_(T entity) {
        return null;
    }

    // 延迟加载方法，只在第一次渲染时调用
    private void ensureModelLoaded() {
        if (modelLoadAttempted) {
            return;
        }
        // Flagged before any work, so a missing file or an exception below still counts as the one
        // attempt.
        modelLoadAttempted = true;

        try {
            // 获取模型位置
            ResourceLocation modelLocation = getModelLocation();

            // 检查资源是否存在
            if (Minecraft.m_91087_().m_91098_().m_213713_(modelLocation).isEmpty()) {
                // Reached when the resource lookup is empty, and the renderer stays without a
                // scene from then on.
                ModLogger.error("错误：找不到模型文件 " + modelLocation);
                return;
            }

            // 读取模型
            GltfModel gltfModel;
            // The stream comes from a second lookup and is closed by try-with-resources even when
            // parsing fails.
            try (BufferedInputStream stream = new BufferedInputStream(
                    Minecraft.m_91087_().m_91098_().m_213713_(modelLocation).get().m_215507_())) {
                gltfModel = new GltfModelReader().readWithoutReferences(stream);
            }

            // 加载到ModGlb的列表中
            Map<ResourceLocation, MutablePair<GltfModel, List<IGltfModelReceiver>>> lookup = new HashMap<>();
            // Only this renderer is listed as receiver for the parsed model.
            lookup.put(modelLocation, MutablePair.of(gltfModel, Arrays.asList(this)));
            // ModGlb's shared buffer and image caches are cleared right after this processing.
            ModGlb.getInstance().processRenderedGltfModelsGL33(lookup);

            // 清理临时缓冲区
            ModGlb.getInstance().loadedBufferResources.clear();
            ModGlb.getInstance().loadedImageResources.clear();

        } catch (Exception e) {
            // Logged with its stack trace; no retry follows because the flag stays set.
            ModLogger.LOGGER.error("模型加载失败: ", e);
        }
    }

    // 更新动画
    protected void updateAnimations(float time) {
        if (animations != null && !animations.isEmpty()) {
            for (List<InterpolatedChannel> animation : animations) {
                animation.parallelStream().forEach(channel -> {
                    float[] keys = channel.getKeys();
                    // Taking the remainder by the last key time loops each channel. With a last
                    // key of 4.0 s and a time of 9.5 s, the channel samples at 1.5 s.
                    channel.update(time % keys[keys.length - 1]);
                });
            }
        }
    }

    // 获取动画时间，子类可以重写
    protected float getAnimationTime(T entity, float partialTick) {
        // Seconds of world game time, shared by every entity using this default. The ageInTicks in
        // renderGltfModel comes from the entity's own tick count instead.
        return (entity.m_9236_().m_46467_() + partialTick) / 20.0f;
    }

    /**
     * Fills the model's state fields first, starting with the attack swing progress for this
     * partial tick. It then runs preparation and, last, animation setup with the computed angles.
     */
    protected void updateHumanoidModel(T entity, float partialTick) {
        // 攻击动画进度
        f_115290_.f_102608_ = this.m_115342_(entity, partialTick);
        // 是否坐着
        boolean shouldSit = entity.m_20159_() && (entity.m_20202_() != null && entity.m_20202_().shouldRiderSit());
        // Sitting needs a vehicle that reports its rider should sit, so a null vehicle means not
        // sitting.
        f_115290_.f_102609_ = shouldSit;
        // The same flag that triples the walk position further down.
        f_115290_.f_102610_ = entity.m_6162_();

        // 计算身体和头的旋转角度
        float bodyRot = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float headRot = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_);
        // Head yaw relative to the body, in degrees.
        float netHeadYaw = headRot - bodyRot;
        // When sitting on a living vehicle, the body follows the vehicle and the head is kept
        // within 85 degrees of it. For example, head 100 and vehicle body 0 give a wrapped
        // difference of 100, which is clamped to 85, so the body becomes 15. Because 85² exceeds
        // 2500 (50²), the body turns a further 20% of 85, reaching 32 and leaving netHeadYaw at
        // 68.
        if(shouldSit && entity.m_20202_() instanceof LivingEntity livingEntity) {
            bodyRot = Mth.m_14189_(partialTick, livingEntity.f_20884_, livingEntity.f_20883_);
            netHeadYaw = headRot - bodyRot;
            float clampedYaw = Mth.m_14177_(netHeadYaw);
            if (clampedYaw < -85.0F) {
                clampedYaw = -85.0F;
            }
            if (clampedYaw >= 85.0F) {
                clampedYaw = 85.0F;
            }
            bodyRot = headRot - clampedYaw;
            if (clampedYaw * clampedYaw > 2500.0F) {
                bodyRot += clampedYaw * 0.2F;
            }
            netHeadYaw = headRot - bodyRot;
        }
        // Pitch uses plain linear interpolation, not the wrapped interpolation used for yaw.
        float headPitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());

        // When the renderer's m_194453_ check holds, both head angles are negated.
        if (this.m_194453_(entity)) {
            headPitch *= -1.0F;
            netHeadYaw *= -1.0F;
        }

        // Passed to the model as its age-in-ticks argument.
        float bob = this.m_6930_(entity, partialTick);

        float walkSpeed = 0.0F;
        float walkPosition = 0.0F;
        // Limb values stay zero while sitting or when m_6084_ is false, so the legs do not swing.
        if (!shouldSit && entity.m_6084_()) {
            walkSpeed = entity.f_267362_.m_267711_(partialTick);
            walkPosition = entity.f_267362_.m_267590_(partialTick);
            if (entity.m_6162_()) {
                // Tripling the position makes the limbs cycle three times as fast.
                walkPosition *= 3.0F;
            }

            // Caps the swing amount at 1.
            if (walkSpeed > 1.0F) {
                walkSpeed = 1.0F;
            }
        }
        // Preparation must run before setup, and both receive the same walk position and speed.
        f_115290_.m_6839_(entity, walkPosition, walkSpeed, partialTick);
        f_115290_.m_6973_(entity, walkPosition, walkSpeed, bob, netHeadYaw, headPitch);
    }

    protected void setupGltfModelTransform(T entity, float partialTick, float ageInTicks, float rotationYaw, PoseStack poseStack) {
        // Turns the model by 180 degrees minus the body yaw, so a yaw of 90 gives a 90-degree turn
        // and a yaw of 0 gives 180.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));

    }

    /**
     * This method calls no base render method, so callers decide when it runs and what else is
     * drawn with it.
     */
    protected void renderGltfModel(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 确保模型已加载
        if (renderedScene == null && !modelLoadAttempted) {
            ensureModelLoaded();
        }

        if (renderedScene == null) {
            return;
        }

        // 更新动画
        float animationTime = getAnimationTime(entity, partialTick);
        updateAnimations(animationTime);

        // 应用 GLTF 动画姿态到模型
        if (this.renderedModel != null) {
            // Hook point where subclasses can read the freshly updated channels.
            applyGltfPose(entity, partialTick);
        }

        // 保存当前OpenGL状态
        int currentVAO = GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING);
        // Together with the vertex array binding saved just above, these values are put back after
        // drawing.
        int currentArrayBuffer = GL11.glGetInteger(GL15.GL_ARRAY_BUFFER_BINDING);
        int currentElementArrayBuffer = GL11.glGetInteger(GL15.GL_ELEMENT_ARRAY_BUFFER_BINDING);
        boolean currentCullFace = GL11.glGetBoolean(GL11.GL_CULL_FACE);
        boolean currentDepthTest = GL11.glGetBoolean(GL11.GL_DEPTH_TEST);
        boolean currentBlend = GL11.glGetBoolean(GL11.GL_BLEND);

        // 启用深度测试和混合
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        // Standard alpha blending, which weights the source by its alpha and the destination by
        // one minus that alpha.
        GlStateManager._blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // 设置模型变换
        float bodyRot = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);

        // Body yaw, interpolated with wrapping just above, becomes the hook's rotationYaw;
        // ageInTicks is the entity's tick count plus the partial tick.
        float ageInTicks = entity.f_19797_ + partialTick;

        poseStack.m_85836_();
        // 子类可以重写这个方法
        setupGltfModelTransform(entity, partialTick, ageInTicks, bodyRot, poseStack);
        // The scene reads these static matrices when it is drawn, so they must be set before the
        // draw calls.
        RenderedGltfModel.setCurrentPose(poseStack.m_85850_().m_252922_());
        RenderedGltfModel.setCurrentNormal(poseStack.m_85850_().m_252943_());
        // Popping right away leaves the caller's pose stack unchanged. The packed light is then
        // split into low and high 16 bits as integer attribute 4, so 0x00F000F0 gives (240, 240),
        // and the attribute is reset to (0, 0) after drawing.
        poseStack.m_85849_();

        // 设置全局光照
        GL30.glVertexAttribI2i(4, packedLight & 0xFFFF, (packedLight >> 16) & 0xFFFF);

        // 渲染 GLB
        if (ModGlb.getInstance().isShaderModActive()) {
            renderedScene.renderForShaderMod();
        } else {
            renderForVanilla(packedLight);
        }

        // 重置VAO的顶点属性状态
        GL30.glVertexAttribI2i(4, 0, 0);

        // 恢复之前的OpenGL状态
        if (!currentDepthTest) {
            // Depth test and blend were forced on, so each is turned off only if it started off.
            GL11.glDisable(GL11.GL_DEPTH_TEST);
        }
        if (!currentBlend) {
            GL11.glDisable(GL11.GL_BLEND);
        }
        // Face culling is restored to its saved value either way.
        if (currentCullFace) {
            GL11.glEnable(GL11.GL_CULL_FACE);
        } else {
            GL11.glDisable(GL11.GL_CULL_FACE);
        }

        // 恢复OpenGL状态
        GL30.glBindVertexArray(currentVAO);
        // The array and buffer bindings go back after the capability changes.
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, currentArrayBuffer);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, currentElementArrayBuffer);
    }

    /**
     * Sets up the units as the plain renderer does: the lightmap on unit 2, nothing on unit 1, and
     * unit 0 active for the scene. The prior bindings are restored afterwards, leaving unit 0
     * active.
     */
    private void renderForVanilla(int packedLight) {
        // 光照纹理
        GL13.glActiveTexture(GL13.GL_TEXTURE2);
        int currentTexture2 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, ModGlb.getInstance().getLightTexture().f_109870_.m_117963_());

        // 叠加纹理
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        int currentTexture1 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);

        // 主纹理
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        int currentTexture0 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);

        renderedScene.renderForVanilla();

        // 恢复原始纹理状态
        GL13.glActiveTexture(GL13.GL_TEXTURE2);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture2);
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture1);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture0);
    }

    /**
     * Returns the mob renderer's model field, which satisfies RenderLayerParent. Layers read the
     * humanoid model through this method, as HertaArmorLayer's constructor does.
     */
    @Override
    public HumanoidModel<T> m_7200_() {
        return this.f_115290_;
    }
}
