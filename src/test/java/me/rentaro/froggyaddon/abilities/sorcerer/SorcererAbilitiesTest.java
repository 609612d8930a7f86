/*
 * Runs each sorcerer ability in a fresh TestGame and checks its effects tick by tick: damage,
 * effects, motion, when it stops and how long its cooldown lasts. Abilities are equipped into slot
 * 0, and calling use again starts or stops them. Casters face yaw 0 from the origin, and targets
 * stand along +z.
 */
package me.rentaro.froggyaddon.abilities.sorcerer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import me.rentaro.froggyaddon.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.CooldownComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.DealDamageComponentTooltip;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

class SorcererAbilitiesTest {
    /**
     * Each call builds a new ability object and puts it in slot 0, replacing whatever was there;
     * tests re-equip to get one that has not been used yet.
     */
    private static <A extends IAbility> A equip(ServerPlayer caster, AbilityCore<A> core) {
        A ability = core.createAbility();
        AbilityCapability.get(caster).orElseThrow().setEquippedAbility(0, ability);
        return ability;
    }

    /**
     * Expects an ability that has just ended: after ticks - 2 ticks it still refuses to start, and
     * two ticks later it starts. The cooldown therefore ends between those two points, and on
     * return the ability is running again.
     */
    private static void assertCooldown(TestGame game, Ability ability, ServerPlayer caster, int ticks) {
        game.tick(ticks - 2);
        ability.use(caster);
        assertFalse(ability.isContinuous());
        game.tick(2);
        ability.use(caster);
        assertTrue(ability.isContinuous());
    }

    private static void assertAt(Vec3 expected, Vec3 actual) {
        assertEquals(0, expected.m_82554_(actual), 1e-6);
    }

    private static List<String> text(AbilityTooltip desc) {
        return desc.getLines().stream().map(Component::getString).toList();
    }

    @Test
    void fireStreamBurnsWhatTheBeamHits() {
        var game = new TestGame();
        var caster = game.player(0, 0, 0, 0F);
        // The target at z = 4 is on the beam; the two spared ones stand off to the side at x = 3
        // and too far away at z = 10.
        var a = game.target(0, 0.72, 4);
        var spared = List.of(game.target(3, 0.72, 4), game.target(0, 0.72, 10));
        var blocked = ModEffects.MOVEMENT_BLOCKED.get();
        var ability = equip(caster, FireStreamAbility.INSTANCE.get());
        ability.use(caster);
        game.tick(1);
        // Damage comes in steps of 25: one hit lands on the first tick, and 750 after 40 ticks
        // means ten hits in all.
        assertEquals(975F, a.m_21223_());
        assertTrue(a.m_6060_() && caster.m_21023_(blocked));
        game.tick(39);
        assertEquals(750F, a.m_21223_());
        assertFalse(caster.m_21023_(blocked));
        spared.forEach(other -> assertFalse(other.m_21223_() < 1000F || other.m_6060_()));
        // assertCooldown leaves the ability running, and one more tick takes the target to 725.
        // The first use then stops the ability and the second is refused, which frees the caster's
        // movement.
        assertCooldown(game, ability, caster, 100);
        game.tick(1);
        ability.use(caster);
        ability.use(caster);
        assertFalse(caster.m_21023_(blocked) || ability.isContinuous());

        // Stone at (0, 1, 2) stands between the caster and the target; a new ability runs for five
        // ticks and the target keeps its 725.
        game.level.m_46597_(new BlockPos(0, 1, 2), Blocks.f_50069_.m_49966_());
        equip(caster, FireStreamAbility.INSTANCE.get()).use(caster);
        game.tick(5);
        assertEquals(725F, a.m_21223_());
    }

    @Test
    void sterwaterLiftsUntilEyesAreInWater() {
        var game = new TestGame();
        var water = Blocks.f_49990_.m_49966_();
        // The caster stands in a water block. Each tick it is pushed down with 3 in f_19789_, and
        // after the tick that field must be 0 and the vertical motion 0.15.
        game.level.m_46597_(new BlockPos(0, 0, 0), water);
        var caster = game.player(0.5, 0, 0.5, 0F);
        var ability = equip(caster, SterwaterAbility.INSTANCE.get());
        ability.use(caster);
        for (int i = 0; i < 3; i++) {
            caster.m_20334_(0, -1, 0);
            caster.f_19789_ = 3F;
            game.tick(1);
            assertTrue(caster.m_20184_().f_82480_ == 0.15 && caster.f_19789_ == 0F);
        }
        // Sets the block at eye height from the state of Fluids.f_76192_; one tick later the
        // ability has ended and its 60-tick cooldown starts.
        game.level.m_46597_(BlockPos.m_274561_(0.5, caster.m_20188_(), 0.5), Fluids.f_76192_.m_76145_().m_76188_());
        game.tick(1);
        assertCooldown(game, ability, caster, 60);
        ability.use(caster);
        assertFalse(ability.isContinuous());

        // With water already at eye height, a fresh ability ends after its first tick.
        game.level.m_46597_(BlockPos.m_274561_(0.5, caster.m_20188_(), 0.5), water);
        ability = equip(caster, SterwaterAbility.INSTANCE.get());
        ability.use(caster);
        game.tick(1);
        assertFalse(ability.isContinuous());
    }

    @Test
    void oxygenDrainSuffocatesThoseAround() {
        var game = new TestGame();
        // A Target 5 blocks away, a plain mob at 8, an undead mob at 5 along z, and the caster
        // itself.
        var near = game.target(5, 0, 0);
        var far = game.mob(8, 0, 0);
        var undead = game.undead(0, 0, 5);
        var caster = game.player(0, 0, 0, 0F);
        var ability = equip(caster, OxygenDrainAbility.INSTANCE.get());
        ability.use(caster);
        // The first pulse lands on tick 10 and takes 2 health. 90 more ticks bring the target to
        // 980, which means ten pulses, one every 10 ticks.
        game.tick(9);
        assertEquals(1000F, near.m_21223_());
        game.tick(1);
        assertEquals(998F, near.m_21223_());
        assertSame(game.level.m_269111_().m_269318_(), near.hurtBy);
        // Each pulse leaves the target's m_20146_ at -20 and applies weakness at amplifier 1 and
        // slowness at amplifier 0, both for 40 ticks.
        assertEquals(-20, near.m_20146_());
        var weakness = near.m_21124_(MobEffects.f_19613_);
        var slowness = near.m_21124_(MobEffects.f_19597_);
        assertEquals(List.of(1, 40, 0, 40), List.of(weakness.m_19564_(), weakness.m_19557_(), slowness.m_19564_(), slowness.m_19557_()));
        game.tick(90);
        assertEquals(980F, near.m_21223_());
        // The mob at 8, the undead mob and the caster keep 20 health and 300 in m_20146_, and have
        // neither effect.
        for (var other : List.of(far, undead, caster)) {
            assertEquals(List.of(20F, 300), List.of(other.m_21223_(), other.m_20146_()));
            assertFalse(other.m_21023_(MobEffects.f_19613_) || other.m_21023_(MobEffects.f_19597_));
        }
        assertCooldown(game, ability, caster, 30);
    }

    private static void assertLanded(EnchantBroomstickAbility ability, ServerPlayer caster) {
        // Landed means the ability is not running, both flags in m_150110_() are cleared, and a
        // new use is refused.
        assertFalse(ability.isContinuous() || caster.m_150110_().f_35936_ || caster.m_150110_().f_35935_);
        ability.use(caster);
        assertFalse(ability.isContinuous());
    }

    @Test
    void enchantBroomstickFliesOnAHeldStick() {
        var game = new TestGame();
        game.floor(8);
        var caster = game.player(0, 0, 0, 0F);
        var ability = equip(caster, EnchantBroomstickAbility.INSTANCE.get());
        ability.use(caster);
        // Without a stick, the first packet sent to the caster is this chat line, and flight stays
        // off.
        assertEquals("Requires a stick in your main hand", ((ClientboundSystemChatPacket) caster.f_8906_.sent.get(0)).content().getString());
        assertFalse(ability.isContinuous() || caster.m_150110_().f_35936_);

        var stick = new ItemStack(Items.f_42398_);
        caster.m_21008_(InteractionHand.MAIN_HAND, stick);
        ability.use(caster);
        // With a stick, use sets f_35936_, and the second packet sent carries mayfly.
        assertTrue(caster.m_150110_().f_35936_ && ((ClientboundPlayerAbilitiesPacket) caster.f_8906_.sent.get(1)).mayfly);
        caster.m_150110_().f_35935_ = true;
        caster.m_6034_(0, 46, 0);
        caster.m_20334_(1, 0.5, 0);
        caster.m_6858_(true);
        caster.f_19789_ = 6F;
        game.tick(1);
        // One tick brings horizontal speed down from 1 to 0.69 while keeping 0.5 upward, and
        // clears m_20142_ and f_19789_.
        assertAt(new Vec3(0.69, 0.5, 0), caster.m_20184_());
        assertFalse(caster.m_20142_() || caster.f_19789_ > 0F);
        game.tick(9);
        // Ten ticks after being placed at y = 46, the caster is at exactly 48.
        assertEquals(48, caster.m_20186_(), 1e-6);

        // One point of damage from m_268989_ is enough to land the caster.
        caster.m_6469_(caster.m_269291_().m_268989_(), 1F);
        game.tick(1);
        assertLanded(ability, caster);
        assertCooldown(game, ability, caster, 3600);
        // One tick with an empty main hand also ends the restarted flight, and giving the stick
        // back does not restart it.
        caster.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        game.tick(1);
        caster.m_21008_(InteractionHand.MAIN_HAND, stick);
        assertLanded(ability, caster);

        ability = equip(caster, EnchantBroomstickAbility.INSTANCE.get());
        ability.use(caster);
        ability.use(caster);
        assertLanded(ability, caster);
        ability = equip(caster, EnchantBroomstickAbility.INSTANCE.get());
        ability.use(caster);
        // A flight is cut off after 2000 ticks: it is still running after 1999 and has landed on
        // the next tick.
        game.tick(1999);
        assertTrue(ability.isContinuous());
        game.tick(1);
        assertLanded(ability, caster);
    }

    private static void launch(ServerPlayer caster) {
        // A fresh ability gets around the running cooldown; the first use grabs and the second
        // throws at once.
        var ability = equip(caster, TelekinesisAbility.INSTANCE.get());
        ability.use(caster);
        ability.use(caster);
    }

    @Test
    void telekinesisHoldsAndLaunches() {
        var game = new TestGame();
        var caster = game.player(0, 0, 0, 0F);
        var victim = game.target(0, 0, 17);
        var ability = equip(caster, TelekinesisAbility.INSTANCE.get());
        // With only the victim at z = 17, nothing is within reach, so the first use does not
        // start.
        ability.use(caster);
        assertFalse(ability.isContinuous());

        var target = game.target(0, 0, 6);
        ability.use(caster);
        target.f_19789_ = 4F;
        game.tick(2);
        // Two ticks after the grab, the target's box centre is held at (0, 1.62, 3), with GRABBED
        // on and f_19789_ cleared.
        assertAt(new Vec3(0, 1.62, 3), target.m_20191_().m_82399_());
        assertTrue(target.m_21023_(ModEffects.GRABBED.get()) && target.f_19789_ == 0F);
        // The throw reaches the victim at z = 17 on the eleventh tick. The thrown target and the
        // victim each take 12 with the caster as source, and the victim is pushed to (0, 0.2,
        // 0.8).
        ability.use(caster);
        game.tick(10);
        assertEquals(1000F, victim.m_21223_());
        game.tick(1);
        for (var hit : List.of(target, victim)) {
            assertEquals(988F, hit.m_21223_());
            assertSame(caster, hit.hurtBy.m_7639_());
        }
        assertAt(new Vec3(0, 0.2, 0.8), victim.m_20184_());
        assertFalse(ability.isContinuous() || target.m_21023_(ModEffects.GRABBED.get()));

        var next = game.target(0, 0, 6);
        // The restart in assertCooldown grabs next. Switching strafe and forward input between 1
        // and -1 each tick frees it on the tenth tick.
        assertCooldown(game, ability, caster, 600);
        for (int i = 0; i < 10; i++) {
            next.f_20900_ = next.f_20902_ = i % 2 == 0 ? 1F : -1F;
            game.tick(1);
            assertEquals(i < 9, ability.isContinuous());
        }
        assertFalse(next.m_21023_(ModEffects.GRABBED.get()));

        launch(caster);
        // Thrown with nothing behind it, next takes its 12 on tick 15. Thrown again from z = 6
        // toward stone at z = 9, it takes 12 more after 3 ticks.
        game.tick(14);
        assertEquals(1000F, next.m_21223_());
        game.tick(1);
        assertEquals(988F, next.m_21223_());
        next.m_6034_(0, 0, 6);
        game.level.m_46597_(new BlockPos(0, 0, 9), Blocks.f_50069_.m_49966_());
        launch(caster);
        game.tick(3);
        assertEquals(976F, next.m_21223_());
    }

    @Test
    void grabbedPlayerStrugglesFreeWithItsClientsMovementKeys() {
        // This loop mirrors the struggle above, but the keys are set on the client player. They
        // reach the server only through the StruggleInput packet that FroggyClientForgeEvents
        // sends at the end of a client tick while GRABBED is on that player, and the packet's
        // handler copies them onto the server-side victim.
        TestGame.load(Dist.CLIENT);
        var game = new TestGame();
        var caster = game.player(0, 0, 0, 0F);
        var victim = game.player(0, 0, 6, 0F);
        var client = new LocalPlayer(new Level(true, 0L) { }, new ClientPacketListener(victim.f_8906_));
        Minecraft.m_91087_().f_91074_ = client;
        var ability = equip(caster, TelekinesisAbility.INSTANCE.get());
        ability.use(caster);
        // GRABBED is put on the client player by hand, because the client tick handler sends keys
        // only while the local player has it.
        client.m_7292_(new MobEffectInstance(ModEffects.GRABBED.get(), 5, 3, false, false, false));
        for (int i = 0; i < 10; i++) {
            client.f_20900_ = client.f_20902_ = i % 2 == 0 ? 1F : -1F;
            Minecraft.m_91087_().m_91398_();
            game.tick(1);
            assertEquals(i < 9, ability.isContinuous());
        }
        // Clears the global client player so later tests do not see this one.
        Minecraft.m_91087_().f_91074_ = null;
    }

    @Test
    void descriptionsShowCooldownAndDamage() {
        var player = new TestGame().player(0, 0, 0, 0F);
        // Each core maps to its cooldown and, for abilities that deal damage, its damage. The
        // tooltips built from these must equal what appendDescription adds after the description
        // lines.
        Map.of(
            FireStreamAbility.INSTANCE, new float[] {100, 25}, MageBombAbility.INSTANCE, new float[] {150, 50},
            StormOfBladesAbility.INSTANCE, new float[] {300, 20}, SterwaterAbility.INSTANCE, new float[] {60},
            TelekinesisAbility.INSTANCE, new float[] {600}, HypnosisAbility.INSTANCE, new float[] {200},
            OxygenDrainAbility.INSTANCE, new float[] {30}, EnchantBroomstickAbility.INSTANCE, new float[] {3600}
        ).forEach((core, values) -> {
            var shown = new AbilityTooltip();
            var wanted = new AbilityTooltip();
            ((Ability) core.get().createAbility()).appendDescription(player, shown);
            core.get().getDescription().forEach(wanted::add);
            CooldownComponentTooltip.generate(wanted, t -> t.cooldown(values[0]));
            if (values.length > 1) DealDamageComponentTooltip.generate(wanted, t -> t.damage(values[1]));
            assertEquals(text(wanted), text(shown));
        });
    }
}
