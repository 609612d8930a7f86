// Stand-in for Minecraft's PoiManager: the points of interest the host places.
package net.minecraft.world.entity.ai.village.poi;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class PoiManager {
    private final Map<BlockPos, ResourceKey<PoiType>> pois = new HashMap<>();

    public void m_217919_(BlockPos pos, ResourceKey<PoiType> type) {
        this.pois.put(pos, type);
    }

    public Stream<BlockPos> m_27138_(Predicate<Holder<PoiType>> typePredicate, Predicate<BlockPos> posPredicate, BlockPos center, int radius, Occupancy occupancy) {
        // Occupancy is ignored and every stored point is scanned; Minecraft searches only nearby
        // chunk sections and honours occupancy.
        return this.pois.entrySet().stream()
            .filter(poi -> typePredicate.test(key -> key == poi.getValue()) && posPredicate.test(poi.getKey()))
            .map(Map.Entry::getKey)
            .filter(pos -> distanceSqr(pos, center) <= (double) radius * radius);
    }

    private static double distanceSqr(BlockPos a, BlockPos b) {
        double dx = a.x() - b.x(), dy = a.y() - b.y(), dz = a.z() - b.z();
        return dx * dx + dy * dy + dz * dz;
    }

    public enum Occupancy {
        ANY
    }
}
