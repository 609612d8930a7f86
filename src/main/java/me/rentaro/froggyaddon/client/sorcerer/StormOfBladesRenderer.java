/*
 * Draws a storm of blades entity as a ring of enlarged vanilla sword items circling its vertical
 * axis. Each frame, the ring angle is derived from the entity's tick count plus the partial tick.
 * Each sword gets its own pose push, translation, rotations and scale, and is then popped, so
 * transforms never carry over from one sword to the next.
 */
package me.rentaro.froggyaddon.client.sorcerer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import me.rentaro.froggyaddon.entities.sorcerer.StormOfBladesEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renders Storm of Blades as a simple orbital ring of enlarged swords
 * around the entity.
 */
@OnlyIn(Dist.CLIENT)
public class StormOfBladesRenderer extends EntityRenderer<StormOfBladesEntity> {

    private static final ResourceLocation VANILLA_TEX = ResourceLocation.fromNamespaceAndPath("minecraft",
            "textures/particle/generic_0.png");

    /**
     * The swords are spaced 360 / SWORD_COUNT degrees apart, so 6 swords sit 60 degrees apart.
     */
    private static final int SWORD_COUNT = 6;
    private static final float ORBIT_RADIUS = 1.8F;
    private static final float ORBIT_SPEED = 6F; // degrees per tick
    private static final float SWORD_SCALE = 2.0F;

    private static final ItemStack SWORD_STACK = new ItemStack(Items.f_42383_);

    public StormOfBladesRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(StormOfBladesEntity entity, float entityYaw, float partialTicks, PoseStack pose,
            MultiBufferSource buffer, int packedLight) {
        ItemRenderer ir = Minecraft.m_91087_().m_91291_();

        // Adding partialTicks smooths the motion between ticks. At tick 10 with partialTicks 0.5,
        // the ring sits at 10.5 * 6 = 63 degrees.
        float baseYaw = (entity.f_19797_ + partialTicks) * ORBIT_SPEED;

        for (int i = 0; i < SWORD_COUNT; i++) {
            float angleOffset = (360.0F / SWORD_COUNT) * i;
            float yaw = baseYaw + angleOffset;

            pose.m_85836_();
            // raise slightly above center (headroom)
            float y = entity.m_20206_() * 0.5F + 0.5F;
            // The ring height is half the entity height plus 0.5; for an entity height of 2, that
            // is 1.5 above the origin.
            pose.m_252880_(0.0F, y, 0.0F);
            // orbit: rotate around Y then translate out
            pose.m_252781_(Axis.f_252436_.m_252977_(yaw));
            // Because the rotation comes first, the offset follows the rotated X axis, placing
            // each sword on a circle of radius 1.8 instead of spinning it in place.
            pose.m_252880_(ORBIT_RADIUS, 0.0F, 0.0F);
            // orient the sword: 90 on Z, then 90 on X
            pose.m_252781_(Axis.f_252403_.m_252977_(90));
            pose.m_252781_(Axis.f_252529_.m_252977_(90));

            // Scale is applied after the offsets, so it enlarges only the sword model and not the
            // orbit radius or height.
            pose.m_85841_(SWORD_SCALE, SWORD_SCALE, SWORD_SCALE);
            // Render with the FIXED display context
            ir.m_269128_(SWORD_STACK, ItemDisplayContext.FIXED,
                    packedLight, OverlayTexture.f_118083_, pose, buffer, entity.m_9236_(), entity.m_19879_() + i);
            pose.m_85849_();
        }
    }

    @Override
    public ResourceLocation m_5478_(StormOfBladesEntity entity) {
        return VANILLA_TEX;
    }
}
