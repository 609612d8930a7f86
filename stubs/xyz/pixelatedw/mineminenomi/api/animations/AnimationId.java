// Stand-in for Mine Mine no Mi's AnimationId.
package xyz.pixelatedw.mineminenomi.api.animations;

import net.minecraft.resources.ResourceLocation;

public record AnimationId<A extends Animation<?, ?>>(ResourceLocation id) {
}
