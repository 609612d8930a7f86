// Stand-in for Mine Mine no Mi's WyHelper.
package xyz.pixelatedw.mineminenomi.api;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.NaturalSpawner;

public final class WyHelper {
    private static final Random RANDOM = new Random();

    public static int hoursToTicks(int hours) {
        return hours * 60 * 60 * 20;
    }

    public static int secondsToTicks(int seconds) {
        return seconds * 20;
    }

    public static int randomWithRange(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** A random spot within radius of the position where the entity can stand on the ground, searching offset blocks up and down; null when none is found. */
    public static BlockPos findOnGroundSpawnLocation(ServerLevel level, EntityType<?> type, BlockPos pos, int radius, int offset) {
        for (int attempt = 0; attempt < 20; attempt++) {
            int x = pos.x() + level.f_46441_.m_188503_(radius * 2 + 1) - radius;
            int z = pos.z() + level.f_46441_.m_188503_(radius * 2 + 1) - radius;
            for (int y = pos.y() + offset; y >= pos.y() - offset; y--) {
                BlockPos spot = new BlockPos(x, y, z);
                if (NaturalSpawner.m_47051_(SpawnPlacements.Type.ON_GROUND, level, spot, type)) return spot;
            }
        }
        return null;
    }
}
