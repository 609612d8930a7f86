// Stand-in for Minecraft's ItemRenderer: nothing is drawn; each item asked for is recorded.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Records the call instead of drawing; overlay, buffers, level and seed are ignored.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        this.drawn.add(new Drawn(stack, context, light, pose.pose()));
    }

    public record Drawn(ItemStack stack, ItemDisplayContext context, int light, Matrix4f pose) {
    }
}
