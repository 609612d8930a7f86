/*
 * Renders the hypnosis ring projectile with the base entity renderer behaviour only. Rendering
 * goes straight to the superclass, and the texture is a vanilla generic particle image, so this
 * class draws no ring geometry of its own.
 */
package me.rentaro.froggyaddon.client.sorcerer;

import com.mojang.blaze3d.vertex.PoseStack;

import me.rentaro.froggyaddon.entities.sorcerer.HypnosisRingProjectile;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HypnosisRingRenderer extends EntityRenderer<HypnosisRingProjectile> {
    private static final ResourceLocation VANILLA_TEX = ResourceLocation.fromNamespaceAndPath("minecraft",
            "textures/particle/generic_0.png");

    public HypnosisRingRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(HypnosisRingProjectile entity, float entityYaw, float partialTicks, PoseStack pose,
            MultiBufferSource buffer, int packedLight) {
        // Nothing is added before or after the superclass call.
        super.m_7392_(entity, entityYaw, partialTicks, pose, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(HypnosisRingProjectile entity) {
        // The same static location is returned for every projectile, whatever its state.
        return VANILLA_TEX;
    }
}
