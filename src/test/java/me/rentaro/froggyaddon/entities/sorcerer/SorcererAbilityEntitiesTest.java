/*
 * Drives three sorcerer abilities through a TestGame level and checks the entities they spawn. The
 * bomb explodes when it hits an entity or a block and otherwise expires. The ring applies three
 * effects to what it strikes. The blade storm stays on its caster and cuts those near it at a
 * fixed interval. Each test puts one ability in slot 0 with equip, fires it with thrown, then
 * advances ticks to check impact, cooldown and lifetime. JUnit builds a fresh instance for each
 * test, so game and player start new every time.
 */
package me.rentaro.froggyaddon.entities.sorcerer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.rentaro.froggyaddon.TestGame;
import me.rentaro.froggyaddon.abilities.sorcerer.HypnosisAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.MageBombAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.StormOfBladesAbility;
import me.rentaro.froggyaddon.init.ModSorcererEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks.SpawnEntity;

import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

class SorcererAbilityEntitiesTest {
    private final TestGame game = new TestGame();
    /**
     * Yaw 0 faces +z, which is why the projectiles below move along z alone.
     */
    private final ServerPlayer player = game.player(0.5, 0, 0.5, 0F);

    @Test
    void mageBombExplodesOnImpactAndHurtsThoseNearby() {
        game.floor(8);
        // Straight ahead on the +z path, so the bomb meets this target first.
        TestGame.Target struck = target(0.5, 6.5);
        // The blast is at (0.5, 1.53, 5.9): near's feet are past 6 blocks from it, its centre within; far's centre is 6.54 away.
        TestGame.Target near = target(-5.4, 5.9);
        TestGame.Target far = target(5.1, 1.3);
        Ability ability = equip(MageBombAbility.INSTANCE.get());

        MageBombProjectile bomb = thrown(ability, MageBombProjectile.class);
        assertSame(ModSorcererEntities.MAGE_BOMB.get(), bomb.m_6095_());
        assertVec(player.m_146892_(), bomb.m_20182_());
        assertVec(new Vec3(0, 0, 1.8), bomb.m_20184_());
        // At 1.8 blocks a tick from the eye at z 0.5, three steps reach z 5.9, the blast point
        // named above; four ticks are allowed for the bomb to be gone.
        game.tick(4);
        assertTrue(bomb.m_213877_());
        // The blast clears the floor block under the struck target but not the one under the
        // player, 6 blocks back.
        assertTrue(game.level.m_8055_(new BlockPos(0, -1, 6)).m_60795_());
        assertFalse(game.level.m_8055_(new BlockPos(0, -1, 0)).m_60795_());
        // Targets start at 1000, so struck and near each lost 50, while far, outside the blast,
        // lost nothing.
        assertEquals(950F, struck.m_21223_());
        assertEquals(950F, near.m_21223_());
        assertEquals(1000F, far.m_21223_());
        assertSame(player, struck.hurtBy.m_7639_());
        assertFalse(struck.hurtBy.m_269533_(DamageTypeTags.f_268415_));

        // 4 + 145 = 149 ticks after the throw the ability is still cooling down and spawns
        // nothing; at 150 it fires again.
        game.tick(145);
        ability.use(player);
        assertTrue(all(MageBombProjectile.class).isEmpty());
        game.tick(1);
        // Facing the stone behind the start makes the next bomb strike a block instead of an
        // entity, and the blast must clear that block.
        BlockPos wall = wall();
        bomb = thrown(ability, MageBombProjectile.class);
        game.tick(2);
        assertTrue(bomb.m_213877_());
        assertTrue(game.level.m_8055_(wall).m_60795_());

        // 2 + 148 = 150 ticks after the second throw the ability is ready; pitch -90 aims straight
        // up, where nothing is hit.
        game.tick(148);
        player.m_7678_(0.5, 0, 0.5, 0F, -90F);
        bomb = thrown(ability, MageBombProjectile.class);
        // With nothing to strike, the bomb lasts exactly 200 ticks, and its end leaves the caster
        // at full 20 health.
        game.tick(199);
        assertFalse(bomb.m_213877_());
        game.tick(1);
        assertTrue(bomb.m_213877_());
        assertEquals(20F, player.m_21223_());
    }

    @Test
    void hypnosisRingDazesWhatItStrikes() {
        TestGame.Target struck = target(0.5, 6.5);
        Ability ability = equip(HypnosisAbility.INSTANCE.get());

        HypnosisRingProjectile ring = thrown(ability, HypnosisRingProjectile.class);
        assertSame(ModSorcererEntities.HYPNOSIS_RING.get(), ring.m_6095_());
        assertVec(player.m_146892_(), ring.m_20182_());
        assertVec(new Vec3(0, 0, 2), ring.m_20184_());
        // At speed 2 from z 0.5, the ring reaches the target at 6.5 within three ticks.
        game.tick(3);
        assertTrue(ring.m_213877_());
        // Amplifiers 3, 2 and 1, each lasting 120 ticks; the caster gets none of them.
        assertEffect(struck, MobEffects.f_19604_, 3);
        assertEffect(struck, MobEffects.f_19597_, 2);
        assertEffect(struck, MobEffects.f_19599_, 1);
        assertFalse(player.m_21023_(MobEffects.f_19604_));

        // 3 + 196 = 199 ticks after the throw nothing spawns; at 200 the ring fires again.
        game.tick(196);
        ability.use(player);
        assertTrue(all(HypnosisRingProjectile.class).isEmpty());
        game.tick(1);
        wall();
        ring = thrown(ability, HypnosisRingProjectile.class);
        game.tick(2);
        assertTrue(ring.m_213877_());

        // 2 + 198 = 200 ticks later the ability is ready again; aimed straight up, an unblocked
        // ring lasts 60 ticks.
        game.tick(198);
        player.m_7678_(0.5, 0, 0.5, 0F, -90F);
        ring = thrown(ability, HypnosisRingProjectile.class);
        game.tick(59);
        assertFalse(ring.m_213877_());
        game.tick(1);
        assertTrue(ring.m_213877_());
    }

    @Test
    void stormOfBladesFollowsAndCutsThoseAroundItsCaster() {
        // Near stands 3 blocks from the caster and far stands 5; only near is ever cut.
        TestGame.Target near = target(3.5, 0.5);
        TestGame.Target far = target(5.5, 0.5);
        Ability ability = equip(StormOfBladesAbility.INSTANCE.get());

        StormOfBladesEntity blades = thrown(ability, StormOfBladesEntity.class);
        assertSame(ModSorcererEntities.STORM_OF_BLADES.get(), blades.m_6095_());
        assertVec(player.m_20182_(), blades.m_20182_());
        game.tick(1);
        // The first cut lands on the first tick and takes 20 of near's 1000.
        assertEquals(980F, near.m_21223_());
        // Moving the caster one block along z shows that the storm follows within a tick.
        player.m_6034_(0.5, 0, 1.5);
        game.tick(1);
        assertVec(player.m_20182_(), blades.m_20182_());
        // Cuts repeat every 15 ticks: there is none through tick 15 and the second comes at tick
        // 16.
        game.tick(13);
        assertEquals(980F, near.m_21223_());
        game.tick(1);
        assertEquals(960F, near.m_21223_());
        // The storm ends at tick 160. Cuts at ticks 1, 16, …, 151 make 11 of 20 each, so near
        // drops to 780, while far and the caster are untouched.
        game.tick(143);
        assertFalse(blades.m_213877_());
        game.tick(1);
        assertTrue(blades.m_213877_());
        assertEquals(780F, near.m_21223_());
        assertEquals(1000F, far.m_21223_());
        assertEquals(20F, player.m_21223_());

        // 160 + 299 = 459 ticks after the first cast nothing spawns; one tick later, 300 ticks
        // after the storm ended, it casts again.
        game.tick(299);
        ability.use(player);
        assertTrue(all(StormOfBladesEntity.class).isEmpty());
        game.tick(1);
        blades = thrown(ability, StormOfBladesEntity.class);
        game.tick(5);
        // The saved tags and two spawn payloads are captured before the next use removes this
        // storm, so copies can be rebuilt from them.
        CompoundTag saved = blades.m_20240_(new CompoundTag());
        assertEquals(195, saved.m_128451_("Life"));
        SpawnEntity spawn = (SpawnEntity) blades.m_5654_();
        SpawnEntity spawnAgain = (SpawnEntity) blades.m_5654_();
        // Using the ability while its storm is up removes the storm, and the use straight after
        // spawns nothing.
        ability.use(player);
        assertTrue(blades.m_213877_());
        ability.use(player);
        assertTrue(all(StormOfBladesEntity.class).isEmpty());

        // A copy built from spawn data and loaded with the saved tags gets back its owner and its
        // 195 ticks of Life: it is alive after 194, gone by 196, and still on the caster.
        StormOfBladesEntity copy = copy(spawn);
        copy.m_20258_(saved);
        assertSame(player, copy.getOwner());
        game.tick(194);
        assertFalse(copy.m_213877_());
        assertVec(player.m_20182_(), copy.m_20182_());
        game.tick(2);
        assertTrue(copy.m_213877_());

        // Without the saved tags, this copy is removed the tick after the caster takes 100 damage
        // against 20 health.
        copy = copy(spawnAgain);
        game.tick(1);
        assertFalse(copy.m_213877_());
        player.m_6469_(player.m_269291_().m_268989_(), 100F);
        game.tick(1);
        assertTrue(copy.m_213877_());
    }

    private TestGame.Target target(double x, double z) {
        return game.target(x, 0, z);
    }

    /**
     * Puts a new ability from the core into equipped slot 0 of the player's ability capability, so
     * use(player) acts on it.
     */
    private Ability equip(AbilityCore<?> core) {
        Ability ability = (Ability) core.createAbility();
        AbilityCapability.get(player).orElseThrow().setEquippedAbility(0, ability);
        return ability;
    }

    /**
     * Uses the ability once and requires exactly one entity of the type in the level, then returns
     * it; none or two fails the test.
     */
    private <T extends Entity> T thrown(Ability ability, Class<T> type) {
        ability.use(player);
        List<T> entities = all(type);
        assertEquals(1, entities.size());
        return entities.get(0);
    }

    /**
     * Searches the player's bounding box grown by 999 on every side.
     */
    private <T extends Entity> List<T> all(Class<T> type) {
        return game.level.m_45976_(type, player.m_20191_().m_82400_(999));
    }

    /**
     * Places stone 4 blocks behind the start at y 1, in the eye-level path, and turns the player
     * to yaw 180, facing -z, toward it.
     */
    private BlockPos wall() {
        BlockPos wall = new BlockPos(0, 1, -4);
        game.level.m_46597_(wall, Blocks.f_50069_.m_49966_());
        player.m_7678_(0.5, 0, 0.5, 180F, 0F);
        return wall;
    }

    /**
     * Builds a fresh storm, reads a captured spawn payload into it and adds it to the level at the
     * origin.
     */
    private StormOfBladesEntity copy(SpawnEntity spawn) {
        StormOfBladesEntity copy = ModSorcererEntities.STORM_OF_BLADES.get().m_20615_(game.level);
        copy.readSpawnData(spawn.additionalData());
        return game.add(copy, 0, 0, 0, 0F);
    }

    /**
     * Passes when the two points lie within 1e-6 of each other; the failure message shows the
     * actual vector.
     */
    private static void assertVec(Vec3 expected, Vec3 actual) {
        assertEquals(0, expected.m_82554_(actual), 1e-6, actual::toString);
    }

    /**
     * Requires the effect to be present with the given amplifier and a duration of 120 ticks.
     */
    private static void assertEffect(LivingEntity entity, MobEffect effect, int amplifier) {
        assertEquals(amplifier, entity.m_21124_(effect).m_19564_());
        assertEquals(120, entity.m_21124_(effect).m_19557_());
    }
}
