// Stand-in for Minecraft's LivingEntityRenderer: renders its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return this.f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return this.f_115290_;
    }

    /**
     * Only runs the layers, in the order they were added, without drawing the model; limb swing,
     * head yaw and pitch are passed as zero.
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        for (RenderLayer<T, M> layer : this.f_115291_) {
            layer.m_6494_(pose, buffer, packedLight, entity, 0F, 0F, partialTicks, entity.f_19797_ + partialTicks, 0F, 0F);
        }
        super.m_7392_(entity, entityYaw, partialTicks, pose, buffer, packedLight);
    }
}
