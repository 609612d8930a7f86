package me.rentaro.froggyaddon.animations.garp;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.animations.Animation;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;

/**
 * Blue Hole punch pose: the right arm thrusts forward while the left arm is
 * drawn back.
 */
public class BlueHolePunchAnimation extends Animation<LivingEntity, EntityModel<LivingEntity>> {

    public BlueHolePunchAnimation(AnimationId<BlueHolePunchAnimation> animId) {
        super(animId);
        this.setAnimationAngles(this::angles);
    }

    private void angles(LivingEntity entity, EntityModel<LivingEntity> model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only these arm angles are written. Other parts keep the pose already computed, and
        // non-humanoid models are left alone.
        if (model instanceof HumanoidModel<?> humanoid) {
            // Right arm punching forward, left arm drawn back.
            humanoid.f_102811_.f_104203_ = (float) Math.toRadians(-90.0D);
            // Small opposite Z tilts on the two arms give a slight outward spread.
            humanoid.f_102811_.f_104205_ = (float) Math.toRadians(5.0D);
            humanoid.f_102812_.f_104203_ = (float) Math.toRadians(30.0D);
            humanoid.f_102812_.f_104205_ = (float) Math.toRadians(-10.0D);
        }
    }
}
