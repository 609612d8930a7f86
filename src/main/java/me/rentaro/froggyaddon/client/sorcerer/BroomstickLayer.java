package me.rentaro.froggyaddon.client.sorcerer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import me.rentaro.froggyaddon.abilities.sorcerer.EnchantBroomstickAbility;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;

/**
 * Renders a broomstick item model on an entity while its Enchant
 * Broomstick ability is active. Builds the transform manually and calls
 * renderStatic(stack, ItemDisplayContext.FIXED, ...) to render the
 * stick model directly at the entity position.
 */
@OnlyIn(Dist.CLIENT)
public class BroomstickLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    // Vanilla stick item used as the broom model
    private static final ItemStack STICK_STACK = new ItemStack(Items.f_42398_);

    /**
     * Applied last, after the rotations, so it enlarges the model in its own tilted frame.
     */
    private static final float STICK_SCALE = 6F;
    /**
     * This lift is applied after the yaw turn and before the tilt. It therefore stays vertical and
     * is not scaled by STICK_SCALE.
     */
    private static final float STICK_Y_OFFSET = 1.501F;

    public BroomstickLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack matrixStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Returns before any pose change, so skipping here needs no cleanup.
        if (!entity.m_6084_())
            return;

        // Entities without the ability capability get no broomstick.
        IAbilityData data = AbilityCapability.get(entity).orElse(null);
        if (data == null)
            return;

        // The ability must be equipped, not just known. An unequipped one returns null here and
        // nothing is drawn.
        EnchantBroomstickAbility ability = data.getEquippedAbility(EnchantBroomstickAbility.INSTANCE.get());
        if (ability == null)
            return;
        // Render while ability is active
        if (!ability.isContinuous())
            return;

        // Every early return sits above this call, and the matching call before the method ends
        // must stay paired with it on every path that gets this far.
        matrixStack.m_85836_();

        // Rotate so the stick follows entity facing (use view yaw so it aligns with
        // crosshair)
        // Compute smooth yaw: head yaw minus body yaw, interpolated
        float yHeadRot = entity.m_5675_(partialTicks); // head yaw
        // Body yaw is interpolated between its two fields by partialTicks, so the stick turns
        // smoothly between ticks instead of snapping once per tick.
        float yBodyRot = Mth.m_14179_(partialTicks, entity.f_20884_, entity.f_20883_); // smooth body yaw
        // Only the head's offset from the body is applied, taking the pose as already turned by
        // the body. For example, head yaw 100 and body yaw 70 turn the stick 30 degrees.
        float headToBody = yHeadRot - yBodyRot;
        matrixStack.m_252781_(Axis.f_252436_.m_252977_(headToBody));

        // Raise it so it lies horizontally across the entity
        matrixStack.m_252880_(0.0F, STICK_Y_OFFSET, 0.0F);

        // Tilt: rotate 90 on X, then -45 on Z to align horizontally
        matrixStack.m_252781_(Axis.f_252529_.m_252977_(90));
        // The order matters: X by 90 first, then Z by -45. Swapping the two rotations gives a
        // different final orientation.
        matrixStack.m_252781_(Axis.f_252403_.m_252977_(-45));
        // Scale it up for visibility
        matrixStack.m_85841_(STICK_SCALE, STICK_SCALE, STICK_SCALE);

        // Render the stick model (FIXED so handedness doesn't interfere)
        Minecraft.m_91087_().m_91291_().m_269128_(STICK_STACK,
                ItemDisplayContext.FIXED, packedLight,
                OverlayTexture.f_118083_, matrixStack, buffer, entity.m_9236_(), entity.m_19879_());

        matrixStack.m_85849_();
    }
}
