// Stand-in for Minecraft's Blocks: the few the game's checks need.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block f_50016_ = new Block(false, Fluids.f_76191_);
    public static final Block f_50069_ = new Block(true, Fluids.f_76191_);
    public static final Block f_50440_ = new Block(true, Fluids.f_76191_, BlockTags.f_184228_);
    public static final Block f_49990_ = new Block(false, Fluids.f_76193_);
}
