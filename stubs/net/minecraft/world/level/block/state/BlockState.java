// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final FluidState fluid;

    /**
     * The fluid is passed in; the game's states derive it from block properties.
     */
    public BlockState(Block block, FluidState fluid) {
        this.block = block;
        this.fluid = fluid;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return this.block.is(tag);
    }

    public boolean m_60795_() {
        return this.block == Blocks.f_50016_;
    }

    public boolean m_280296_() {
        return this.block.isSolid();
    }

    public FluidState m_60819_() {
        return this.fluid;
    }
}
