/*
 * Renders an entity from a glTF binary model drawn directly with OpenGL calls. The renderer
 * registers itself with ModGlb when it is constructed and loads its model lazily on the first
 * render call. It then receives the processed scene and animations through onReceiveSharedModel.
 * Each frame it advances every animation channel on a looping clock, stores the entity's transform
 * in RenderedGltfModel's static pose and normal matrices, draws the scene by the shader-mod or
 * vanilla path, and restores the GL state it touched. Subclasses supply the model location and may
 * override the timing and transform hooks.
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
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.apache.commons.lang3.tuple.MutablePair;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL30;

public abstract class GltfEntityRenderer<T extends Entity> extends EntityRenderer<T> implements IGltfModelReceiver {

    /**
     * The first scene of the received model; while it is null, rendering is skipped.
     */
    protected RenderedGltfScene renderedScene;
    /**
     * One list of channels per animation, in the model's order.
     */
    protected List<List<InterpolatedChannel>> animations;
    /**
     * Set before any loading work, so a missing file or a failed load is tried only once and the
     * entity then draws nothing.
     */
    private boolean modelLoadAttempted = false;

    public GltfEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Registering here lets ModGlb hand shared model data to this renderer through
        // onReceiveSharedModel.
        ModGlb.getInstance().gltfModelReceivers.add(this);
    }

    // 子类必须实现这个方法，返回模型的ResourceLocation
    public abstract ResourceLocation getModelLocation();

    @Override
    public void onReceiveSharedModel(RenderedGltfModel renderedModel) {
        this.renderedScene = renderedModel.renderedGltfScenes.get(0);

        // 初始化动画
        List<AnimationModel> animationModels = renderedModel.gltfModel.getAnimationModels();
        // Presized to the number of animations; each entry is built by GltfAnimationCreator.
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
        // Flagged first, so an early return or exception below still counts as the single attempt.
        modelLoadAttempted = true;

        try {
            // 获取模型位置
            ResourceLocation modelLocation = getModelLocation();

            // 检查资源是否存在
            if (Minecraft.m_91087_().m_91098_().m_213713_(modelLocation).isEmpty()) {
                // Reached when the resource lookup is empty. It returns with the flag already set,
                // so the model is never looked up again.
                ModLogger.error("错误：找不到模型文件 " + modelLocation);
                return;
            }

            // 读取模型
            GltfModel gltfModel;
            // The resource is looked up again to open its stream, and try-with-resources closes
            // the stream even when parsing throws.
            try (BufferedInputStream stream = new BufferedInputStream(
                    Minecraft.m_91087_().m_91098_().m_213713_(modelLocation).get().m_215507_())) {
                gltfModel = new GltfModelReader().readWithoutReferences(stream);
            }

            // 加载到ModGlb的列表中
            Map<ResourceLocation, MutablePair<GltfModel, List<IGltfModelReceiver>>> lookup = new HashMap<>();
            // A single-entry map that names only this renderer as receiver of the parsed model.
            lookup.put(modelLocation, MutablePair.of(gltfModel, Arrays.asList(this)));
            // ModGlb processes the model for the listed receivers, and its shared buffer and image
            // caches are cleared right after.
            ModGlb.getInstance().processRenderedGltfModelsGL33(lookup);

            // 清理临时缓冲区
            ModGlb.getInstance().loadedBufferResources.clear();
            ModGlb.getInstance().loadedImageResources.clear();

        } catch (Exception e) {
            // Any failure is logged with its stack trace, and the load is not retried because the
            // flag stays set.
            ModLogger.LOGGER.error("模型加载失败: ", e);
        }
    }

    // 更新动画
    protected void updateAnimations(float time) {
        if (animations != null && !animations.isEmpty()) {
            for (List<InterpolatedChannel> animation : animations) {
                // Channels within one animation are updated in parallel.
                animation.parallelStream().forEach(channel -> {
                    float[] keys = channel.getKeys();
                    // The last key time serves as the animation length, so the remainder loops the
                    // clock. With a last key of 2.5 s and a time of 7.0 s, the channel is sampled
                    // at 2.0 s.
                    channel.update(time % keys[keys.length - 1]);
                });
            }
        }
    }

    // 获取动画时间，子类可以重写
    protected float getAnimationTime(T entity, float partialTick) {
        // World game time in ticks plus the partial tick, divided by 20 ticks per second. A game
        // time of 100 and a partial tick of 0.5 give 5.025 s. Every entity using this default
        // shares the same clock.
        return (entity.m_9236_().m_46467_() + partialTick) / 20.0f;
    }

    // 设置模型变换，子类可以重写
    protected void setupModelTransform(T entity, float partialTick, PoseStack poseStack) {
        // 默认实现：根据实体朝向旋转
        if (entity instanceof LivingEntity living) {
            // Rotates by body yaw interpolated between its previous and current values; entities
            // that are not living get no rotation.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(
                    Mth.m_14189_(partialTick, living.f_20884_, living.f_20883_)));
        }
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 确保模型已加载
        if (renderedScene == null && !modelLoadAttempted) {
            // Runs on the first frame only; later frames go straight to the null check.
            ensureModelLoaded();
        }

        if (renderedScene == null) {
            return;
        }

        // 更新动画
        float animationTime = getAnimationTime(entity, partialTick);
        updateAnimations(animationTime);

        // 保存当前OpenGL状态
        int currentVAO = GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING);
        // Together with the array binding saved just above, these values record the bindings and
        // capabilities that are put back after drawing.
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
        poseStack.m_85836_();
        setupModelTransform(entity, partialTick, poseStack);
        // The scene reads these static matrices when it is drawn, so they must be set before the
        // draw calls below.
        RenderedGltfModel.setCurrentPose(poseStack.m_85850_().m_252922_());
        RenderedGltfModel.setCurrentNormal(poseStack.m_85850_().m_252943_());
        // Popping right away leaves the caller's pose stack as it was. The packed light is then
        // split into its low and high 16 bits and sent as integer vertex attribute 4, so
        // 0x00F000F0 becomes (240, 240). The attribute is reset to (0, 0) after drawing, so later
        // draws do not inherit this entity's light.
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
            // Depth test and blend were forced on above, so each is switched off only if it was
            // off before.
            GL11.glDisable(GL11.GL_DEPTH_TEST);
        }
        if (!currentBlend) {
            GL11.glDisable(GL11.GL_BLEND);
        }
        // Face culling is set back to its saved value, whether that was on or off.
        if (currentCullFace) {
            GL11.glEnable(GL11.GL_CULL_FACE);
        } else {
            GL11.glDisable(GL11.GL_CULL_FACE);
        }

        // 恢复OpenGL状态
        GL30.glBindVertexArray(currentVAO);
        // The array and buffer bindings are restored after the capability changes.
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, currentArrayBuffer);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, currentElementArrayBuffer);

        // The base renderer's own work, such as the name tag, runs after the GL state is restored.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * Prepares the texture units for the vanilla path. Each unit's previous binding is saved so it
     * can be put back afterwards.
     */
    private void renderForVanilla(int packedLight) {
        // 光照纹理
        GL13.glActiveTexture(GL13.GL_TEXTURE2);
        int currentTexture2 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);
        // Unit 2 receives the texture id of ModGlb's light texture.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, ModGlb.getInstance().getLightTexture().f_109870_.m_117963_());

        // 叠加纹理
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        int currentTexture1 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);
        // Unit 1 is left with no texture bound while the scene draws.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);

        // 主纹理
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        // Unit 0 is left active, so the scene binds its own textures there.
        int currentTexture0 = GL11.glGetInteger(GL13.GL_TEXTURE_BINDING_2D);

        renderedScene.renderForVanilla();

        // 恢复原始纹理状态
        GL13.glActiveTexture(GL13.GL_TEXTURE2);
        // The units are restored from 2 down to 0, leaving unit 0 active as before.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture2);
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture1);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture0);
    }
}
