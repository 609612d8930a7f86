/*
 * Draws the sorcerer trainer with the vanilla witch model and witch texture through the standard
 * mob renderer.
 */
package me.rentaro.froggyaddon.client.sorcerer;

import me.rentaro.froggyaddon.entities.sorcerer.SorcererTrainerEntity;

import net.minecraft.client.model.WitchModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SorcererTrainerRenderer extends MobRenderer<SorcererTrainerEntity, WitchModel<SorcererTrainerEntity>> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("minecraft",
            "textures/entity/witch.png");

    public SorcererTrainerRenderer(EntityRendererProvider.Context ctx) {
        // The model is baked from the vanilla witch model layer, and 0.5F is passed as the mob
        // renderer's third constructor argument.
        super(ctx, new WitchModel<>(ctx.m_174023_(ModelLayers.f_171213_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(SorcererTrainerEntity entity) {
        // Every trainer shares this one texture, regardless of entity state.
        return TEXTURE;
    }
}
