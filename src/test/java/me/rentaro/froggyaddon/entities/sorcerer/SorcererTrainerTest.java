/*
 * Checks the sorcerer trainer from registration to natural spawning: its default attributes, the
 * stats set when it is created, its placement rule and the periodic spawner. The spawning test
 * puts ground under each site, because trainers are only counted when standing at y 0, and
 * advances the level in cycles of 1200 ticks. Spawn sites come from village bell points of
 * interest near a player and from players whose fighting style is sorcerer. Game data is loaded
 * once for the whole class as a dedicated server.
 */
package me.rentaro.froggyaddon.entities.sorcerer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.LongSummaryStatistics;
import java.util.stream.IntStream;

import me.rentaro.froggyaddon.TestGame;
import me.rentaro.froggyaddon.init.ModFightingStyles;
import me.rentaro.froggyaddon.init.ModSorcererEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModRaces;

class SorcererTrainerTest {

    @BeforeAll
    static void load() {
        TestGame.load(Dist.DEDICATED_SERVER);
    }

    private static EntityType<SorcererTrainerEntity> trainer() {
        return ModSorcererEntities.SORCERER_TRAINER.get();
    }

    private static EntityStatsCapability stats(LivingEntity entity) {
        return EntityStatsCapability.get(entity).orElseThrow();
    }

    /**
     * Lays stone at y -1 over a square of side 2·radius+1 centred on x, z, so mobs can stand at y
     * 0; radius 16 gives 33 by 33.
     */
    private static void ground(TestGame game, int x, int z, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                game.level.m_46597_(new BlockPos(x + dx, -1, z + dz), Blocks.f_50069_.m_49966_());
            }
        }
    }

    /**
     * Gives the site a 33 by 33 floor and registers, at y 0, the point of interest that the
     * spawner treats as a village bell.
     */
    private static void bell(TestGame game, int x, int z) {
        ground(game, x, z, 16);
        game.level.m_8904_().m_217919_(new BlockPos(x, 0, z), PoiTypes.f_218061_);
    }

    private static List<SorcererTrainerEntity> trainers(TestGame game) {
        // A box reaching 1000 from the origin covers every site these tests use, out to x ±300 and
        // z 200.
        return game.level.m_45976_(SorcererTrainerEntity.class, new AABB(new BlockPos(0, 0, 0)).m_82400_(1000));
    }

    /**
     * Counts trainers standing at y 0 whose block x and z each lie within radius of the site,
     * which makes a square rather than a circle.
     */
    private static long onGroundNear(TestGame game, int x, int z, int radius) {
        return trainers(game).stream().map(Entity::m_20183_)
            .filter(pos -> pos.y() == 0 && Math.abs(pos.x() - x) <= radius && Math.abs(pos.z() - z) <= radius).count();
    }

    private static boolean allowed(TestGame game, BlockPos pos) {
        // Asks the placement rule registered for the type, as a structure spawn, using the level's
        // random source.
        return SpawnPlacements.m_217074_(trainer(), game.level, MobSpawnType.STRUCTURE, pos, game.level.f_46441_);
    }

    @Test
    void registeredAttributesAreTheTrainers() {
        // Values come from the supplier registered for the type, and the comparisons are exact
        // doubles.
        AttributeSupplier attributes = DefaultAttributes.m_22297_(trainer());
        assertEquals(50.0, attributes.m_22245_(Attributes.f_22276_));
        assertEquals(35.0, attributes.m_22245_(Attributes.f_22277_));
        assertEquals(0.24, attributes.m_22245_(Attributes.f_22279_));
        assertEquals(1.0, attributes.m_22245_(Attributes.f_22281_));
        assertEquals(2.0, attributes.m_22245_(Attributes.f_22284_));
        assertEquals(12.0, attributes.m_22245_(ModAttributes.TOUGHNESS.get()));
    }

    @Test
    void trainerIsAHumanCivilianSorcererWithDorikiBellyAndRevenge() {
        TestGame game = new TestGame();
        SorcererTrainerEntity trainer = trainer().m_20615_(game.level);
        assertSame(ModFactions.CIVILIAN.get(), stats(trainer).getFaction());
        assertSame(ModRaces.HUMAN.get(), stats(trainer).getRace());
        assertSame(ModFightingStyles.SORCERER.get(), stats(trainer).getFightingStyle().orElseThrow());
        assertEquals(100.0, stats(trainer).getDoriki());
        assertTrue(trainer.f_21346_.m_148105_().stream().anyMatch(goal -> goal.priority() == 2 && goal.goal() instanceof HurtByTargetGoal));

        // Belly is rolled per trainer: over 200 fresh ones, the lowest must be at least 10 and
        // under 20, and the highest above 100 and at most 110.
        LongSummaryStatistics belly = IntStream.range(0, 200).mapToLong(i -> stats(trainer().m_20615_(game.level)).getBelly()).summaryStatistics();
        assertTrue(belly.getMin() >= 10 && belly.getMin() < 20 && belly.getMax() > 100 && belly.getMax() <= 110, belly::toString);
    }

    @Test
    void spawnRuleWantsSpawnableGroundAndLightAboveEight() {
        TestGame game = new TestGame();
        BlockPos spot = new BlockPos(0, 0, 0);
        game.level.m_46597_(spot.m_7495_(), Blocks.f_50440_.m_49966_());
        // Brightness 9 passes and 8 fails, so light must be strictly above 8.
        game.level.brightness = 9;
        assertTrue(allowed(game, spot));
        game.level.brightness = 8;
        assertFalse(allowed(game, spot));
        game.level.brightness = 15;
        // At full light, swapping the block below is enough to refuse the spawn, so the ground
        // check works apart from light.
        game.level.m_46597_(spot.m_7495_(), Blocks.f_50069_.m_49966_());
        assertFalse(allowed(game, spot));
    }

    @Test
    void spawnsEachCycleNearVillageBellsAndSorcerersWhereMobsMaySpawn() {
        TestGame village = new TestGame();
        village.player(0, 0, 0, 0F);
        bell(village, 0, 0);
        // Waits up to one cycle of 1200 ticks for the first trainer, which must land within 8
        // blocks of the bell.
        for (int i = 0; i < 1200 && trainers(village).isEmpty(); i++) village.tick(1);
        assertEquals(1, trainers(village).size());
        assertEquals(1, onGroundNear(village, 0, 0, 8));

        // The timer runs from that spawn: 1199 ticks later nothing is new, and at 1200 one trainer
        // appears by the bell 60 away and none by the bell 200 away from the player.
        bell(village, 60, 0);
        bell(village, 0, 200);
        village.tick(1199);
        assertEquals(1, trainers(village).size());
        village.tick(1);
        assertEquals(2, trainers(village).size());
        assertEquals(1, onGroundNear(village, 60, 0, 8));

        bell(village, -60, 0);
        // One cycle on peaceful and one with the game rule turned off both spawn nothing; once the
        // rule is back on, the bell at -60 gets its trainer.
        village.level.difficulty = Difficulty.PEACEFUL;
        village.tick(1200);
        village.level.difficulty = Difficulty.NORMAL;
        village.level.m_46469_().set(GameRules.f_46134_, false);
        village.tick(1200);
        assertEquals(2, trainers(village).size());
        village.level.m_46469_().set(GameRules.f_46134_, true);
        village.tick(1200);
        assertEquals(1, onGroundNear(village, -60, 0, 8));
        assertEquals(3, trainers(village).size());

        TestGame game = new TestGame();
        // Three players stand 300 apart: only the one at the origin has the sorcerer style, while
        // the others have a default style or none.
        stats(game.player(0, 0, 0, 0F)).setFightingStyle(ModFightingStyles.SORCERER.get());
        stats(game.player(300, 0, 0, 0F)).setFightingStyle(new FightingStyle());
        game.player(-300, 0, 0, 0F);
        for (int x = -300; x <= 300; x += 300) ground(game, x, 0, 30);
        int spawned = 0;
        // Each trainer is discarded after its cycle, so every cycle is a fresh try. At most one
        // appears, always beside the sorcerer, and 15 to 45 over 200 cycles leaves room for
        // chance.
        for (int cycle = 0; cycle < 200; cycle++) {
            game.tick(1200);
            List<SorcererTrainerEntity> trainers = trainers(game);
            assertEquals(trainers.size(), onGroundNear(game, 0, 0, 20));
            assertTrue(trainers.size() <= 1);
            spawned += trainers.size();
            trainers.forEach(trainer -> trainer.m_142687_(Entity.RemovalReason.DISCARDED));
        }
        assertTrue(spawned >= 15 && spawned <= 45, spawned + " of 200 cycles");
        // Left alone for 100 more cycles, the count holds at two, both near the sorcerer.
        game.tick(1200 * 100);
        assertEquals(2, trainers(game).size());
        assertEquals(2, onGroundNear(game, 0, 0, 20));
    }
}
