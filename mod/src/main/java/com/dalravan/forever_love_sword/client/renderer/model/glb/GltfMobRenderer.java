/*
 * Draws a mob from a glTF model with direct OpenGL calls, while the superclass gets an empty
 * entity model. Each renderer adds itself to ModGlb's receiver list when it is built. On the first
 * draw it reads the model file and hands it to ModGlb in a lookup that names this renderer as its
 * receiver. onReceiveSharedModel then keeps the first scene and builds channels for each
 * animation. Each frame the draw method pushes the pose, advances every animation by world time,
 * saves the GL state it changes, draws the scene on one of two paths, then restores that state and
 * pops the pose.
 */
package com.dalravan.forever_love_sword.client.renderer.model.glb;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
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
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.apache.commons.lang3.tuple.MutablePair;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL30;

/**
 * Subclasses supply getModelLocation and may override the time, transform, death and shadow hooks.
 */
public abstract class GltfMobRenderer<T extends Mob> extends MobRenderer<T, EntityModel<T>> implements IGltfModelReceiver
{
    /**
     * Stays null until a processed model arrives; while null, drawing falls back to the superclass
     * alone.
     */
    protected RenderedGltfScene renderedScene;
    /**
     * One channel list per animation model, in the model's own order.
     */
    protected List<List<InterpolatedChannel>> animations;
    /**
     * Set before the attempt, so a missing or failing file is tried once per renderer rather than
     * on every frame.
     */
    private boolean modelLoadAttempted = false;

    public GltfMobRenderer(EntityRendererProvider.Context context)
    {
        // The empty model lets the superclass draw run without emitting the body twice.
        super(context, new DummyEntityModel<>(), 0.5F);
        ModGlb.getInstance().gltfModelReceivers.add(this);
    }

    @Override
    public abstract ResourceLocation getModelLocation();

    @Override
    public void onReceiveSharedModel(RenderedGltfModel renderedModel)
    {
        // Only the first scene is used; an empty scene list throws here.
        this.renderedScene = renderedModel.renderedGltfScenes.get(0);
        List<AnimationModel> animationModels = renderedModel.gltfModel.getAnimationModels();
        this.animations = new ArrayList<>(animationModels.size());
        for (AnimationModel animationModel : animationModels)
        {
            animations.add(GltfAnimationCreator.createGltfAnimation(animationModel));
        }
    }

    @Override
    public ResourceLocation m_5478_(T entity)
    {
        return null;
    }

    private void ensureModelLoaded()
    {
        if (modelLoadAttempted)
            return;

        modelLoadAttempted = true;

        try {
            ResourceLocation modelLocation = getModelLocation();
            // An empty result means the file is missing; this is logged and the load ends for
            // good, because the flag is already set.
            if (Minecraft.m_91087_().m_91098_().m_213713_(modelLocation).isEmpty()) {
                ModLogger.error("错误：找不到模型文件 " + modelLocation);
                return;
            }

            GltfModel gltfModel;
            try (BufferedInputStream stream = new BufferedInputStream(
                    Minecraft.m_91087_().m_91098_().m_213713_(modelLocation).get().m_215507_())) {
                // The stream is closed by try-with-resources once reading ends.
                gltfModel = new GltfModelReader().readWithoutReferences(stream);
            }

            Map<ResourceLocation, MutablePair<GltfModel, List<IGltfModelReceiver>>> lookup = new HashMap<>();
            // A one-entry lookup that lists this renderer as the only receiver of the model.
            lookup.put(modelLocation, MutablePair.of(gltfModel, Arrays.asList(this)));

            ModGlb.getInstance().processRenderedGltfModelsGL33(lookup);

            ModGlb.getInstance().loadedBufferResources.clear();
            ModGlb.getInstance().loadedImageResources.clear();

        } catch (Exception e) {
            // Any failure is only logged, which leaves renderedScene null and keeps the fallback
            // path in use.
            ModLogger.LOGGER.error("模型加载失败: ", e);
        }
    }

    protected void updateAnimations(float time)
    {
        if (animations == null || animations.isEmpty())
            return;

        for (List<InterpolatedChannel> animation : animations)
        {
            // Each channel loops on its last key time: with a last key of 2.5 and time 7.0, it
            // updates at 2.0. Each channel needs at least one key.
            animation.parallelStream().forEach(channel -> {
                float[] keys = channel.getKeys();
                channel.update(time % keys[keys.length - 1]);
            });
        }
    }

    protected float getAnimationTime(T entity, float partialTick)
    {
        // World tick plus partial tick, divided by 20 ticks per second: tick 100 at partial 0.5
        // gives 5.025 seconds. Mobs in the same world share this clock, so their loops stay in
        // step.
        return (entity.m_9236_().m_46467_() + partialTick) / 20.0F;
    }

    protected void setupModelTransform(T entity, float partialTick, float ageInTicks, float rotationYaw, PoseStack poseStack)
    {
        // The turn is 180 minus the given yaw, so a yaw of 30 gives 150 degrees.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
    }

    protected void setupDeathAnimation(T entity, float partialTick, PoseStack poseStack)
    {
        if (entity.f_20919_ > 0)
        {
            // Example: if f_20919_ + partialTick - 1 is 10, then 10 / 20 * 1.6 = 0.8, its root is
            // about 0.894, and the turn is about 80.5°. The clamp caps it at 90° from 12.5 onward.
            float deathRotation = (entity.f_20919_ + partialTick - 1.0F) / 20.0F * 1.6F;
            deathRotation = Mth.m_14116_(deathRotation);
            if (deathRotation > 1.0F)
            {
                deathRotation = 1.0F;
            }
            // Scales the 0 to 1 value to at most a quarter turn.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(deathRotation * 90.0F));
        }
    }

    protected boolean shouldShowHurtEffect(T entity)
    {
        return entity.f_20916_ > 0 || entity.f_20919_ > 0;
    }

    protected int getOverlayColor(T entity, float partialTick)
    {
        return LivingEntityRenderer.m_115338_(entity, m_6931_(entity, partialTick));
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight)
    {
        // Loading is deferred from construction to the first draw.
        if (renderedScene == null && !modelLoadAttempted) {
            ensureModelLoaded();
        }

        if (renderedScene == null) {
            super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
            return;
        }

        // Matched by the pop before the superclass call, so the turns below affect only this draw.
        poseStack.m_85836_();

        m_7546_(entity, poseStack, partialTick);

        float animationTime = getAnimationTime(entity, partialTick);
        updateAnimations(animationTime);

        // Bindings and capabilities are saved because the scene draw and the lines below change
        // them, and they are restored after the draw.
        int currentVAO = GL11.glGetInteger(GL30.GL_VERTEX_ARRAY_BINDING);
        int currentArrayBuffer = GL11.glGetInteger(GL15.GL_ARRAY_BUFFER_BINDING);
        int currentElementArrayBuffer = GL11.glGetInteger(GL15.GL_ELEMENT_ARRAY_BUFFER_BINDING);
        boolean currentCullFace = GL11.glGetBoolean(GL11.GL_CULL_FACE);
        boolean currentDepthTest = GL11.glGetBoolean(GL11.GL_DEPTH_TEST);
        boolean currentBlend = GL11.glGetBoolean(GL11.GL_BLEND);

        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GlStateManager._blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        float bodyRot = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float headRot = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_);
        float netHeadYaw = headRot - bodyRot;

        // While riding a living vehicle, bodyRot comes from the vehicle and is then pulled toward
        // the head.
        if (entity.m_20159_() && entity.m_20202_() instanceof LivingEntity)
        {
            LivingEntity vehicle = (LivingEntity) entity.m_20202_();
            bodyRot = Mth.m_14189_(partialTick, vehicle.f_20884_, vehicle.f_20883_);
            netHeadYaw = headRot - bodyRot;
            float clampedHeadYaw = Mth.m_14036_(Mth.m_14177_(netHeadYaw), -85.0F, 85.0F);
            bodyRot = headRot - clampedHeadYaw;
            // 2500 is 50 squared, so the shift applies past 50 in either direction: a
            // clampedHeadYaw of 60 gives 3600 and adds 12 to bodyRot.
            if (clampedHeadYaw * clampedHeadYaw > 2500.0F)
            {
                bodyRot += clampedHeadYaw * 0.2F;
            }
            netHeadYaw = headRot - bodyRot;
        }

        // Applied before setupModelTransform, so the death tilt is added to the pose first.
        setupDeathAnimation(entity, partialTick, poseStack);

        float ageInTicks = entity.f_19797_ + partialTick;

        setupModelTransform(entity, partialTick, ageInTicks, bodyRot, poseStack);

        // Both matrices go into static state that the scene draw reads, so they must be set before
        // drawing and after every pose change.
        RenderedGltfModel.setCurrentPose(poseStack.m_85850_().m_252922_());
        RenderedGltfModel.setCurrentNormal(poseStack.m_85850_().m_252943_());

        // Packed light split into block/sky parts as vertex attribute 4
        GL30.glVertexAttribI2i(4, packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);

        if (ModGlb.getInstance().isShaderModActive())
        {
            this.renderedScene.renderForShaderMod();
        }
        else
        {
            renderForVanilla(packedLight);
        }

        // Resets the attribute so that later draws do not inherit this entity's light.
        GL30.glVertexAttribI2i(4, 0, 0);

        // Depth test and blend were forced on, so each is turned off only if it was off on entry;
        // cull face is restored both ways.
        if (!currentDepthTest)
        {
            GL11.glDisable(GL11.GL_DEPTH_TEST);
        }
        if (!currentBlend)
        {
            GL11.glDisable(GL11.GL_BLEND);
        }
        if (currentCullFace)
        {
            GL11.glEnable(GL11.GL_CULL_FACE);
        }
        else
        {
            GL11.glDisable(GL11.GL_CULL_FACE);
        }

        GL30.glBindVertexArray(currentVAO);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, currentArrayBuffer);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, currentElementArrayBuffer);

        poseStack.m_85849_();

        // Runs after the pop, with the pose stack as it was on entry.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    private void renderForVanilla(int packedLight)
    {
        // Lightmap on unit 2, nothing on unit 1, previous bindings restored afterwards
        GL13.glActiveTexture(GL13.GL_TEXTURE2);
        int currentTexture2 = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, ModGlb.getInstance().getLightTexture().f_109870_.m_117963_());

        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        int currentTexture1 = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
        // Unit 1 is left with no texture during the scene draw.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);

        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        // Unit 0 is only recorded and stays active for the scene's own texture binds.
        int currentTexture0 = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);

        renderedScene.renderForVanilla();

        // Units are restored from 2 down to 0, so unit 0 is active again afterwards, as it was
        // before unit 2 was selected.
        GL13.glActiveTexture(GL13.GL_TEXTURE2);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture2);
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture1);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, currentTexture0);
    }

    protected float getShadowRadius(T entity)
    {
        // The same radius as the one given to the superclass constructor.
        return 0.5F;
    }

    /**
     * Both methods are empty, so whatever the superclass does with this model emits no vertices.
     */
    private static class DummyEntityModel<T extends LivingEntity> extends EntityModel<T>
    {
        @Override
        public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) { }

        public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) { }
    }
}
