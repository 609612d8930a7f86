// Stand-in for Mine Mine no Mi's Animation: sets a model's angles as its pose says.
package xyz.pixelatedw.mineminenomi.api.animations;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public class Animation<E extends LivingEntity, M extends EntityModel<E>> {
    private IAnimationAngles<E, M> angles;

    public Animation(AnimationId<?> id) {
    }

    public void setAnimationAngles(IAnimationAngles<E, M> angles) {
        this.angles = angles;
    }

    public void setupAnim(E entity, M model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        if (this.angles != null) this.angles.setAngles(entity, model, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    public interface IAnimationAngles<E extends LivingEntity, M extends EntityModel<E>> {
        void setAngles(E entity, M model, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);
    }
}
