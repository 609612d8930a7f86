// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean m_192917_(Fluid other) {
        return this.fluid == other;
    }

    public boolean m_76178_() {
        return this.fluid == Fluids.f_76191_;
    }

    /** The block that holds this fluid: air for none, else water, still or flowing. */
    public BlockState m_76188_() {
        return this.m_76178_() ? Blocks.f_50016_.m_49966_() : new BlockState(Blocks.f_49990_, this);
    }
}
