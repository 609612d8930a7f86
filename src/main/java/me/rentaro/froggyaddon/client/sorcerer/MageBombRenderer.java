package me.rentaro.froggyaddon.client.sorcerer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import me.rentaro.froggyaddon.entities.sorcerer.MageBombProjectile;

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
 * Simple renderer for the Mage Bomb projectile using a vanilla TNT item stack.
 * Scales the TNT item up and spins it while in flight. No custom textures
 * required.
 */
@OnlyIn(Dist.CLIENT)
public class MageBombRenderer extends EntityRenderer<MageBombProjectile> {
    private static final ResourceLocation VANILLA_TEX = ResourceLocation.fromNamespaceAndPath("minecraft",
            "textures/particle/generic_0.png");

    /**
     * One shared stack is used for every bomb. It is only read here.
     */
    private static final ItemStack TNT_STACK = new ItemStack(Items.f_41996_);

    public MageBombRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0.25F;
    }

    @Override
    public void m_7392_(MageBombProjectile entity, float entityYaw, float partialTicks, PoseStack pose,
            MultiBufferSource buffer, int packedLight) {
        // Slight fixed lift and spin
        pose.m_85836_();
        // Lift the item slightly above the projectile origin
        pose.m_252880_(0.0F, 0.25F, 0.0F);

        // Spin
        float spin = (entity.f_19797_ + partialTicks) * 25.0F; // degrees per tick
        // The spin uses the tick count plus partialTicks, so it is smooth between ticks. At 25
        // degrees per tick, tick 10 with partial 0.5 gives 262.5 degrees, and a full turn takes
        // 14.4 ticks.
        pose.m_252781_(Axis.f_252436_.m_252977_(spin));

        // Scale up a bit to appear bomb-like
        pose.m_85841_(1.5F, 1.5F, 1.5F);

        // Render the TNT stack as the body
        ItemRenderer ir = Minecraft.m_91087_().m_91291_();
        // GROUND display context, unlike the FIXED context the other renderers use. The item's
        // ground transform is applied on top of the 1.5 scale.
        ir.m_269128_(TNT_STACK, ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, pose, buffer,
                entity.m_9236_(), entity.m_19879_());

        // Must come after the item render and before the base call, pairing with the call at the
        // top of the method.
        pose.m_85849_();

        // The base renderer is called only after the local pose work is closed, so it sees the
        // pose it was given.
        super.m_7392_(entity, entityYaw, partialTicks, pose, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(MageBombProjectile entity) {
        return VANILLA_TEX;
    }
}
