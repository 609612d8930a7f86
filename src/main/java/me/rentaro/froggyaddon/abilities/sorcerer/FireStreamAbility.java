/*
 * Implements a channelled flame beam as a toggled ContinuousComponent. Each channel tick holds the
 * caster still with MOVEMENT_BLOCKED. Then, on the server only, it traces a ray from the eyes
 * along the look vector and clips it at the first block. When the shared hurtInterval allows, it
 * damages and ignites living entities near that segment, and it draws particles and plays sound
 * along the beam. The end event lifts the effect and starts the cooldown, so stopping by toggle or
 * by timeout behaves the same.
 */
package me.rentaro.froggyaddon.abilities.sorcerer;

import java.util.List;

import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.ContinuousComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.CooldownComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.DealDamageComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Interval;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Fire Stream — channels a continuous beam of flame in the direction the caster is looking.
 * The beam (up to 8 blocks, stopped by solid blocks) damages every living entity caught along
 * the path every few ticks and sets them on fire for 4 seconds.
 *
 * The caster cannot move while channeling (the MOVEMENT_BLOCKED effect is refreshed each tick),
 * but the beam follows wherever the player looks. Cooldown: 100 ticks.
 *
 * Tagged as a FIRE element technology source with IMBUING haki nature.
 */
public class FireStreamAbility extends Ability {

    private static final float COOLDOWN = 100.0F;
    private static final float DURATION = 40.0F;

    private static final float DAMAGE_PER_HIT = 25.0F;
    private static final int TICKS_BETWEEN_HITS = 4;

    /**
     * Full ray length from the eyes; a block hit shortens the beam, so damage and particles never
     * pass through walls.
     */
    private static final double RANGE = 8.0;
    // Beam radius; also used to inflate the entity search box around the beam.
    private static final double BEAM_WIDTH = 0.6;

    /**
     * Twenty steps give 21 sample points including both ends, e.g. 0.4 blocks apart on a full
     * 8-block beam.
     */
    private static final int PARTICLE_STEPS = 20;

    private static final int FIRE_SECONDS = 4;

    public static final RegistryObject<AbilityCore<FireStreamAbility>> INSTANCE = ModRegistry.registerAbility(
        "fire_stream",
        "Fire Stream",
        (id, name) -> {
            Component[] desc = AbilityHelper.registerDescriptionText("froggyaddon", id,
                ImmutablePair.of("Channel a continuous beam of flame from your palm. You cannot move while channeling, but you can aim the beam by turning your camera.", null));
            return new AbilityCore.Builder(id, name, AbilityCategory.STYLE, FireStreamAbility::new)
                .addDescriptionLine(desc)
                .setSourceHakiNature(SourceHakiNature.IMBUING)
                .setSourceElement(SourceElement.FIRE)
                .setSourceType(SourceType.TECHNOLOGY)
                .build("froggyaddon");
        });

    private final ContinuousComponent continuousComponent;
    private final DealDamageComponent dealDamageComponent;
    private final Interval hurtInterval;

    public FireStreamAbility(AbilityCore<FireStreamAbility> core) {
        super(core);

        this.continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onChannelTick)
            .addEndEvent(this::onEnd);

        this.dealDamageComponent = new DealDamageComponent(this);
        // One Interval per ability instance, so a single pulse hits every entity in the beam at
        // once rather than timing each target separately.
        this.hurtInterval = new Interval(TICKS_BETWEEN_HITS);

        this.addComponents(continuousComponent, dealDamageComponent);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
        } else {
            this.continuousComponent.startContinuity(entity, DURATION);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Restarts the hit timer at the start of every channel.
        this.hurtInterval.restartIntervalToZero();
    }

    private void onChannelTick(LivingEntity entity, IAbility ability) {
        // Movement is held in place with a short MOVEMENT_BLOCKED effect, refreshed every tick.
        Level level = entity.m_9236_();

        MobEffect movementBlocked = ModEffects.MOVEMENT_BLOCKED.get();
        if (movementBlocked != null) {
            // Applied before the client-side return so both sides hold the caster still; a 3-tick
            // duration refreshed every tick never lapses mid-channel, and the false flags hide it
            // as ambient, particles and icon.
            entity.m_7292_(new MobEffectInstance(movementBlocked, 3, 0, false, false, false));
        }

        // Everything below, the ray, damage, particles and sound, runs on the server only.
        if (level.f_46443_) return;

        Vec3 origin = entity.m_146892_();
        Vec3 lookDir = entity.m_20154_();
        // Since the look vector has unit length, the end point lies RANGE away, e.g. eyes at
        // (0,64,0) looking along +X give (8,64,0).
        Vec3 endPoint = origin.m_82520_(lookDir.f_82479_ * RANGE, lookDir.f_82480_ * RANGE, lookDir.f_82481_ * RANGE);

        // COLLIDER with Fluid.NONE means solid blocks stop the beam while water and lava do not.
        BlockHitResult blockHit = level.m_45547_(new ClipContext(origin, endPoint,
            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        // beamLen ranges from 0 up to 8, the full 8 only when the ray hits nothing.
        Vec3 beamEnd = blockHit.m_6662_() == HitResult.Type.MISS ? endPoint : blockHit.m_82450_();
        double beamLen = origin.m_82554_(beamEnd);

        if (this.hurtInterval.canTick()) {
            // A cheap broad pass: the box spans the segment's corners plus 0.6 on every side, so a
            // diagonal beam's box holds many entities the tests below reject.
            AABB beamBox = new AABB(origin, beamEnd).m_82400_(BEAM_WIDTH);
            List<LivingEntity> candidates = level.m_6443_(LivingEntity.class, beamBox,
                e -> e != entity && e.m_6084_());
            for (LivingEntity target : candidates) {
                // Distance along the beam is the dot product of the target-centre offset with the
                // unit look direction, e.g. a centre 3 blocks straight ahead gives proj 3.
                Vec3 toTarget = target.m_20191_().m_82399_().m_82546_(origin);
                double proj = toTarget.m_82526_(lookDir);
                // Targets behind the eyes or beyond the clipped end are skipped, so a wall shields
                // anyone past it.
                if (proj < 0 || proj > beamLen) continue;
                Vec3 closest = origin.m_82549_(lookDir.m_82490_(proj));
                // The perpendicular gap from the beam line to the target's centre must be at most
                // 0.6; it is measured to the centre, so even a large mob needs its centre near the
                // beam.
                if (closest.m_82554_(target.m_20191_().m_82399_()) > BEAM_WIDTH) continue;

                this.dealDamageComponent.hurtTarget(entity, target, DAMAGE_PER_HIT);
                target.m_20254_(FIRE_SECONDS);
            }
        }

        if (level instanceof ServerLevel sl) {
            for (int i = 0; i <= PARTICLE_STEPS; i++) {
                double t = i / (double) PARTICLE_STEPS;
                double x = origin.f_82479_ + (beamEnd.f_82479_ - origin.f_82479_) * t;
                double y = origin.f_82480_ + (beamEnd.f_82480_ - origin.f_82480_) * t;
                double z = origin.f_82481_ + (beamEnd.f_82481_ - origin.f_82481_) * t;
                // Core particle on every step, two sparser layers on every 2nd and 4th step.
                sl.m_8767_(ParticleTypes.f_123744_, x, y, z, 1, 0.05, 0.05, 0.05, 0.02);
                if (i % 2 == 0) {
                    sl.m_8767_(ParticleTypes.f_175834_, x, y, z, 1, 0.1, 0.1, 0.1, 0.01);
                }
                if (i % 4 == 0) {
                    sl.m_8767_(ParticleTypes.f_123755_, x, y, z, 1, 0.1, 0.1, 0.1, 0.0);
                }
            }
            // Uses the caster's own tick count, so the sound falls on every fifth tick of the
            // entity's life rather than of the channel.
            if (entity.f_19797_ % 5 == 0) {
                level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_11936_, SoundSource.PLAYERS, 1.5F, 1.4F);
            }
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        MobEffect movementBlocked = ModEffects.MOVEMENT_BLOCKED.get();
        if (movementBlocked != null) {
            // Removes the effect at once instead of waiting out its 3-tick duration.
            entity.m_21195_(movementBlocked);
        }
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    @Override
    public void appendDescription(Player player, AbilityTooltip desc) {
        super.appendDescription(player, desc);
        CooldownComponentTooltip.generate(desc, t -> t.cooldown(COOLDOWN));
        ContinuousComponentTooltip.generate(desc, t -> {});
        DealDamageComponentTooltip.generate(desc, t -> t.damage(DAMAGE_PER_HIT));
    }
}
