// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final boolean miss;

    /**
     * Drops blockPos, which the game's result keeps.
     */
    public BlockHitResult(Vec3 location, BlockPos blockPos, boolean miss) {
        super(location);
        this.miss = miss;
    }

    @Override
    public Type m_6662_() {
        return this.miss ? Type.MISS : Type.BLOCK;
    }
}
