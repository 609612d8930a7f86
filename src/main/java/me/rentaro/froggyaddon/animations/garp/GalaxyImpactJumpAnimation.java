/*
 * Builds a fixed humanoid pose for the Galaxy Impact jump: the constructor registers angles as the
 * callback, and each call overwrites the arm and leg rotations with constant values.
 */
package me.rentaro.froggyaddon.animations.garp;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Galaxy Impact jump pose: both arms raised overhead and slightly spread,
 * both legs angled slightly.
 */
public class GalaxyImpactJumpAnimation extends Animation<LivingEntity, EntityModel<LivingEntity>> {

    public GalaxyImpactJumpAnimation(AnimationId<GalaxyImpactJumpAnimation> animId) {
        super(animId);
        this.setAnimationAngles(this::angles);
    }

    /**
     * Every pose argument is ignored, so the pose does not change with limb swing, age or head
     * direction.
     */
    private void angles(LivingEntity entity, EntityModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only humanoid models get the pose; any other model is left as it is.
        if (model instanceof HumanoidModel<?> humanoid) {
            // Arms raised overhead, slightly spread.
            humanoid.f_102811_.f_104203_ = (float) Math.toRadians(-160.0D);
            // The two arm parts take opposite signs here, +10 and -10 degrees, so the spread is
            // mirrored.
            humanoid.f_102811_.f_104205_ = (float) Math.toRadians(10.0D);
            humanoid.f_102812_.f_104203_ = (float) Math.toRadians(-160.0D);
            humanoid.f_102812_.f_104205_ = (float) Math.toRadians(-10.0D);
            // Legs angled slightly.
            humanoid.f_102813_.f_104203_ = (float) Math.toRadians(15.0D);
            humanoid.f_102814_.f_104203_ = (float) Math.toRadians(15.0D);
        }
    }
}
