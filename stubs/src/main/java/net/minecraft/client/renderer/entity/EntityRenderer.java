// Stand-in for Minecraft's EntityRenderer: the base draws the name tag through the font.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    private final Font font;
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
        this.font = context.m_174028_();
    }

    /** The stand-in culls nothing. */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, buffers, packedLight);
        }
    }

    /**
     * Only checks for a custom name; Minecraft also requires the entity's own shouldShowName.
     */
    protected boolean m_6512_(T entity) {
        return entity.getCustomName() != null;
    }

    /**
     * Unlike Minecraft, no lift, camera turn, scale or distance limit.
     */
    protected void m_7649_(T entity, Component name, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        font.m_272077_(name, -font.m_92852_(name) / 2.0F, 0, 0x20FFFFFF, false, poseStack.m_85850_().m_252922_(),
                buffers, Font.DisplayMode.SEE_THROUGH, 0, packedLight);
    }

    public abstract ResourceLocation m_5478_(T entity);

    public Font m_114481_() {
        return font;
    }
}
