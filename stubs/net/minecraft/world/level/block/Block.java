// Stand-in for Minecraft's Block: solid or not, a fluid it holds, the tags it carries.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class Block {
    final boolean solid;
    final Set<TagKey<Block>> tags;
    private final BlockState defaultState;

    @SafeVarargs
    public Block(boolean solid, Fluid fluid, TagKey<Block>... tags) {
        this.solid = solid;
        // Tags are fixed here; the game loads block tags from data packs.
        this.tags = Set.of(tags);
        this.defaultState = new BlockState(this, fluid.m_76145_());
    }

    public BlockState m_49966_() {
        return this.defaultState;
    }

    public boolean isSolid() {
        return this.solid;
    }

    public boolean is(TagKey<Block> tag) {
        return this.tags.contains(tag);
    }
}
