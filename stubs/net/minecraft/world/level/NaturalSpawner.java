// Stand-in for Minecraft's NaturalSpawner: the position check for a spawn.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.state.BlockState;

public final class NaturalSpawner {

    /** On solid ground, with room for the body: no block or fluid at the spot and above it. */
    public static boolean m_47051_(SpawnPlacements.Type placement, Level level, BlockPos pos, EntityType<?> type) {
        // The placement type is ignored in this stub, unlike Minecraft, which checks each
        // placement type in its own way.
        return type != null && level.m_8055_(pos.m_7495_()).m_280296_() && isEmpty(level.m_8055_(pos)) && isEmpty(level.m_8055_(pos.m_7494_()));
    }

    private static boolean isEmpty(BlockState state) {
        return !state.m_280296_() && state.m_60819_().m_76178_();
    }
}
