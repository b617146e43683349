// Stand-in for Minecraft's HumanoidArmorLayer: draws each worn armour piece's model with the item's armour texture.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private final A innerModel;
    private final A outerModel;

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A innerModel, A outerModel, ModelManager models) {
        super(renderer);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, T entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD}) {
            ItemStack stack = entity.getItemBySlot(slot);
            // No check that the armour's own slot matches, unlike Minecraft.
            if (stack.getItem() instanceof ArmorItem) {
                A model = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
                // Part visibility is not set per slot, as Minecraft does.
                m_117386_().m_102872_(model);
                String texture = stack.getItem().getArmorTexture(stack, entity, slot, null);
                // A null texture draws nothing; Minecraft falls back to a default texture.
                if (texture != null) {
                    model.m_7695_(poseStack, buffers.m_6299_(RenderType.m_110431_(new ResourceLocation(texture))), packedLight,
                            OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                }
            }
        }
    }
}
