package me.rentaro.froggyaddon.entities.sorcerer;

import java.util.List;

import me.rentaro.froggyaddon.init.ModFightingStyles;
import me.rentaro.froggyaddon.init.ModSorcererEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

/**
 * Periodically populates the world with {@link SorcererTrainerEntity} across two call sites:
 *
 * <ul>
 *     <li><b>Near Sorcerer players</b> — every minute, each player who is a SORCERER has
 *         a small chance to spawn a trainer near them, provided the area isn't already
 *         crowded with trainers.</li>
 *     <li><b>Like a villager</b> — each cycle scans each player's surroundings for village
 *         bell POIs. Only spawns if no trainer is already near the bell, and offsets the
 *         spawn slightly so the trainer doesn't sit on the bell.</li>
 * </ul>
 *
 * <p>Both paths run on the server tick.</p>
 */
@Mod.EventBusSubscriber(modid = "froggyaddon")
public final class SorcererTrainerVillageSpawner {

    /** How often the spawner runs. 1200 ticks = one minute. */
    private static final int CHECK_INTERVAL = 1200;
    /** Don't spawn a second trainer in a village already containing one within this radius of the bell. */
    private static final int TRAINER_RADIUS = 48;
    /** Village scan radius per player. */
    private static final int POI_SCAN_RADIUS = 128;
    /** Random offset applied to the spawn location, so trainer doesn't sit on the bell block. */
    private static final int SPAWN_JITTER = 8;

    /** How close to a sorcerer we look for a ground position to drop a new trainer. */
    private static final int PLAYER_SPAWN_RADIUS = 20;
    /** Below this many trainers within {@link #NEARBY_TRAINER_RADIUS}, another can spawn near a sorcerer. */
    private static final int MAX_NEARBY_TRAINERS = 2;
    /** Radius for the "are there already too many trainers here?" check around a sorcerer. */
    private static final int NEARBY_TRAINER_RADIUS = 100;
    /** Baseline percent chance per cycle to spawn near a given Sorcerer player. */
    private static final int SPAWN_CHANCE_PERCENT = 15;
    /** Offset passed to the player-spawn ground search. */
    private static final int PLAYER_SPAWN_OFFSET = 5;

    /**
     * One static counter serves all levels. It is not saved, so it restarts at 0 with the server.
     */
    private static int tickCounter = 0;

    private SorcererTrainerVillageSpawner() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Counting only the END phase advances the counter once per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        // The first cycle runs 1200 ticks after start, then every 1200 ticks.
        if (++tickCounter < CHECK_INTERVAL) return;
        tickCounter = 0;

        for (ServerLevel level : event.getServer().m_129785_()) {
            if (!canSpawn(level)) continue;
            trySpawnNearSorcerers(level);
            trySpawnInVillages(level);
        }
    }

    private static boolean canSpawn(ServerLevel level) {
        // No trainer spawns on Peaceful, or when the game rule checked here is off.
        if (level.m_46791_() == Difficulty.PEACEFUL) return false;
        return level.m_46469_().m_46207_(GameRules.f_46134_);
    }

    /**
     * For each Sorcerer player in the level, roll once and (on success) drop a trainer at a
     * solid ground position within short range. Skips if too many trainers are already around.
     */
    private static void trySpawnNearSorcerers(ServerLevel level) {
        EntityType<SorcererTrainerEntity> type = ModSorcererEntities.SORCERER_TRAINER.get();
        for (Player player : level.m_6907_()) {
            if (!isSorcerer(player)) continue;
            // The roll passes only below SPAWN_CHANCE_PERCENT. With a roll over 100 values that is
            // 15 in 100 per sorcerer per cycle.
            if (level.f_46441_.m_188503_(100) >= SPAWN_CHANCE_PERCENT) continue;

            BlockPos around = player.m_20183_();
            BlockPos spawnPos = WyHelper.findOnGroundSpawnLocation(level, type, around,
                    PLAYER_SPAWN_RADIUS, PLAYER_SPAWN_OFFSET);
            if (spawnPos == null) continue;
            // Crowding is counted around the chosen spot, not the player. A spot with 0 or 1
            // trainers passes, and one with 2 or more is skipped. A failed check still uses up
            // this cycle's roll.
            if (countNearbyTrainers(level, spawnPos) >= MAX_NEARBY_TRAINERS) continue;

            if (NaturalSpawner.m_47051_(SpawnPlacements.Type.ON_GROUND, level, spawnPos, type)) {
                // The near-player path spawns with EVENT, and the village path uses STRUCTURE.
                type.m_262496_(level, spawnPos, MobSpawnType.EVENT);
            }
        }
    }

    private static int countNearbyTrainers(Level level, BlockPos center) {
        AABB box = new AABB(center)
                .m_82400_(NEARBY_TRAINER_RADIUS);
        return level.m_45976_(SorcererTrainerEntity.class, box).size();
    }

    /**
     * Iterates online players, looks for village bell POIs within {@link #POI_SCAN_RADIUS},
     * and spawns at a solid ground position near each bell that has no trainer nearby.
     */
    private static void trySpawnInVillages(ServerLevel level) {
        EntityType<SorcererTrainerEntity> type = ModSorcererEntities.SORCERER_TRAINER.get();
        for (Player player : level.m_6907_()) {
            BlockPos playerPos = player.m_20183_();
            PoiManager poiManager = level.m_8904_();

            // Bells are gathered within 128 of each player. A bell near several players is visited
            // once per such player in the same cycle.
            List<BlockPos> bells = poiManager.m_27138_(
                            holder -> holder.m_203565_(PoiTypes.f_218061_),
                            pos -> true,
                            playerPos, POI_SCAN_RADIUS,
                            PoiManager.Occupancy.ANY)
                    .toList();

            for (BlockPos bell : bells) {
                // There is no chance roll here, so every bell without a trainer within 48 gets a
                // spawn attempt each cycle.
                if (hasTrainerNearby(level, bell, TRAINER_RADIUS)) continue;
                spawnNearBell(level, bell, type);
            }
        }
    }

    private static boolean hasTrainerNearby(Level level, BlockPos center, int radius) {
        AABB box = new AABB(center).m_82400_(radius);
        return !level.m_45976_(SorcererTrainerEntity.class, box).isEmpty();
    }

    private static void spawnNearBell(ServerLevel level, BlockPos bell, EntityType<SorcererTrainerEntity> type) {
        // Up to 8 random spots are tried. If none passes the placement check, that bell gets no
        // trainer this cycle.
        for (int attempt = 0; attempt < 8; attempt++) {
            // With a roll over 17 values from 0, subtracting 8 gives offsets from -8 to 8.
            int dx = level.f_46441_.m_188503_(SPAWN_JITTER * 2 + 1) - SPAWN_JITTER;
            int dz = level.f_46441_.m_188503_(SPAWN_JITTER * 2 + 1) - SPAWN_JITTER;
            BlockPos xz = bell.m_7918_(dx, 0, dz);
            // Y is the top of the MOTION_BLOCKING_NO_LEAVES heightmap, so leaf canopies are
            // ignored as ground.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, xz.m_123341_(), xz.m_123343_());
            BlockPos ground = new BlockPos(xz.m_123341_(), y, xz.m_123343_());
            if (NaturalSpawner.m_47051_(SpawnPlacements.Type.ON_GROUND, level, ground, type)) {
                type.m_262496_(level, ground, MobSpawnType.STRUCTURE);
                return;
            }
        }
    }

    private static boolean isSorcerer(Player player) {
        // Returns false when the player has no stats capability or no fighting style.
        return EntityStatsCapability.get(player)
                .flatMap(stats -> stats.getFightingStyle().map(fs -> fs == ModFightingStyles.SORCERER.get()))
                .orElse(false);
    }
}
