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
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.ContinuousComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.CooldownComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Telekinesis (Sorcerer, continuous): raycast to grab a creature along the
 * view and hold it in front of you. Use again to LAUNCH the grabbed body —
 * it flies along your view direction, damaging itself and anything near it on impact.
 *
 * Held victims get the grabbed effect refreshed each tick and escape by
 * alternating movement directions (struggle mechanic), or the continuous
 * runs out and they drop.
 *
 * Held entity position is set per-tick using setDeltaMovement.
 */
public class TelekinesisAbility extends Ability {

    /**
     * Same unit as DURATION, so the cooldown is three times the 200 hold window. It starts in
     * onEnd, so a press that grabs nothing costs no cooldown.
     */
    private static final float COOLDOWN = 600F;
    private static final float DURATION = 200F;   // 10s hold window
    private static final double RANGE = 15D;
    /**
     * Used twice: to widen the search box, and as the largest allowed distance from the ray to a
     * candidate's center.
     */
    private static final double GRAB_WIDTH = 1.5D;

    private static final double HELD_DISTANCE = 3D;     // blocks in front of the caster's eyes
    /**
     * Applied every launch tick as a fixed velocity and as the length of the one-tick block probe.
     * With LAUNCH_MAX_TICKS at 15, a flight covers roughly 15 * 1.2 = 18 blocks before impact is
     * forced.
     */
    private static final float LAUNCH_SPEED = 1.2F;
    private static final float IMPACT_DAMAGE = 12F;
    /**
     * Any living entity other than the caster and the target inside this margin triggers impact,
     * possibly on the first launch tick.
     */
    private static final double IMPACT_RADIUS = 2D;
    // Struggle tuning: direction-alternate counter needed to break free.
    private static final int STRUGGLE_TO_ESCAPE = 20;
    /**
     * After 15 launch ticks, impact resolves even in open air, so the body still takes
     * IMPACT_DAMAGE.
     */
    private static final int LAUNCH_MAX_TICKS = 15;

    public static final RegistryObject<AbilityCore<TelekinesisAbility>> INSTANCE = ModRegistry.registerAbility(
            "telekinesis", "Telekinesis",
            (id, name) -> {
                Component[] lang = AbilityHelper.registerDescriptionText("froggyaddon", id,
                        ImmutablePair.of("Grab a creature with your mind and hold it in front of you. Use again to launch it \u2014 it damages itself and anyone in its path on impact. Victims escape by mashing WASD.", null));
                return new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, TelekinesisAbility::new)
                        .addDescriptionLine(lang)
                        .build("froggyaddon");
            });

    /**
     * Every stop path here goes through stopContinuity, so onEnd is the one place where state is
     * reset and the cooldown starts.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true).addTickEvent(this::onTick).addEndEvent(this::onEnd);

    /**
     * Only one target per ability instance; all fields below belong to that target.
     */
    private LivingEntity grabbedEntity = null;
    private boolean launched = false;
    private Vec3 launchDir = Vec3.f_82478_;
    private int launchTicks = 0;
    private int struggleCount = 0;
    /**
     * Previous tick's movement input of the target, compared each hold tick to count struggle.
     */
    private float lastXxa = 0F, lastZza = 0F;

    public TelekinesisAbility(AbilityCore<TelekinesisAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent);
        this.addUseEvent(this::onUse);
    }

    /** Use: start grab, OR (while holding) launch. */
    private void onUse(LivingEntity entity, IAbility ability) {
        Level level = entity.m_9236_();
        if (level.f_46443_) return;

        // When idle, a press grabs. While held, a press launches. A press during a launch matches
        // neither branch and is ignored.
        if (!this.continuousComponent.isContinuous()) {
            // Startup: raycast + grab if a creature is in the beam.
            LivingEntity target = raycastTarget(entity);
            if (target == null) return;

            this.grabbedEntity = target;
            this.launched = false;
            this.launchDir = Vec3.f_82478_;
            this.launchTicks = 0;
            this.struggleCount = 0;
            // Seed with the target's current input so a key already held at grab time does not
            // count as a change.
            this.lastXxa = target.f_20900_;
            this.lastZza = target.f_20902_;
            // grabbedEntity must be set first: onTick stops at once when it is null.
            this.continuousComponent.startContinuity(entity, DURATION);

            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12052_, SoundSource.PLAYERS, 1.0F, 1.2F);
        } else if (!this.launched && this.grabbedEntity != null && this.grabbedEntity.m_6084_()) {
            // Second press: launch along the player's facing.
            this.launched = true;
            // The direction is captured once, so turning after the press does not steer the
            // flight.
            this.launchDir = entity.m_20154_().m_82541_();
            this.launchTicks = 0;
            AbilityHelper.setDeltaMovement(this.grabbedEntity, this.launchDir.m_82490_(LAUNCH_SPEED), true);
            this.grabbedEntity.f_19864_ = true;
            MobEffect grabbed = ModEffects.GRABBED.get();
            // Hold refreshes the effect every tick; removing it here keeps it from lasting into
            // the flight.
            if (grabbed != null) this.grabbedEntity.m_21195_(grabbed);
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 1.2F, 1.6F);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        Level level = entity.m_9236_();
        if (level.f_46443_) return;

        // A dead or missing target ends the ability, which also clears state and starts the
        // cooldown.
        if (this.grabbedEntity == null || !this.grabbedEntity.m_6084_()) {
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        if (this.launched) {
            tickLaunch(entity);
        } else {
            tickHold(entity);
        }
    }

    /**
     * Hold the target at HELD_DISTANCE in front of the caster's eye. Position is
     * driven via setDeltaMovement each tick, with fall distance reset so the
     * hold never builds up fall damage. Struggle input accumulates.
     */
    private void tickHold(LivingEntity entity) {
        LivingEntity target = this.grabbedEntity;
        Level level = entity.m_9236_();

        Vec3 look = entity.m_20154_().m_82541_();
        Vec3 holdPos = entity.m_146892_().m_82549_(look.m_82490_(HELD_DISTANCE));
        // Anchor the body center at that point by placing the feet half a body height below it.
        Vec3 targetFeet = new Vec3(holdPos.f_82479_, holdPos.f_82480_ - target.m_20206_() * 0.5D, holdPos.f_82481_);
        // The gap is applied as velocity rather than a teleport. Example: holdPos y = 65 and
        // height 2 give feet at 64; a target at y 63 gets +1 upward.
        Vec3 delta = targetFeet.m_82546_(target.m_20182_());
        AbilityHelper.setDeltaMovement(target, delta, true);
        // Reset each tick so being carried never builds fall damage.
        target.f_19789_ = 0F;
        target.f_19864_ = true;

        // Refresh the grabbed effect while held.
        MobEffect grabbed = ModEffects.GRABBED.get();
        if (grabbed != null) {
            // A 5-tick effect refreshed each tick lapses within 5 ticks once the hold stops. The
            // three false flags hide it.
            target.m_7292_(new MobEffectInstance(grabbed, 5, 3, false, false, false));
        }

        // Struggle: count direction alternation in movement input.
        if (Math.signum(target.f_20900_) != Math.signum(this.lastXxa) && target.f_20900_ != 0F) this.struggleCount++;
        // A change counts only when the new value is non-zero. So +1 to -1 counts, +1 to 0 does
        // not, and 0 to +1 counts. Tapping one key and releasing it adds 1 per press. Both axes
        // can add on the same tick, so escape takes at least 10 ticks.
        if (Math.signum(target.f_20902_) != Math.signum(this.lastZza) && target.f_20902_ != 0F) this.struggleCount++;
        this.lastXxa = target.f_20900_;
        this.lastZza = target.f_20902_;

        if (this.struggleCount >= STRUGGLE_TO_ESCAPE) {
            // Escape goes through onEnd, so the caster still gets the full cooldown.
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        // Particles only every third tick of the caster's age.
        if (level instanceof ServerLevel sl && entity.f_19797_ % 3 == 0) {
            Vec3 c = target.m_20191_().m_82399_();
            sl.m_8767_(ParticleTypes.f_123809_, c.f_82479_, c.f_82480_, c.f_82481_, 4, 0.4D, 0.4D, 0.4D, 0.05D);
        }
    }

    /**
     * Launched: drive the body along launchDir, detecting blocks (impact on
     * wall) and nearby entities (damage both, knockback). Ends on impact or max ticks.
     */
    private void tickLaunch(LivingEntity entity) {
        LivingEntity target = this.grabbedEntity;
        Level level = entity.m_9236_();
        // Incremented before the checks, so the 15th tick forces impact.
        this.launchTicks++;

        // Keep a constant launch velocity.
        AbilityHelper.setDeltaMovement(target, this.launchDir.m_82490_(LAUNCH_SPEED), true);
        target.f_19789_ = 0F;

        // Block collision -> impact.
        boolean blockHit = target.f_19862_ || target.f_19863_;
        Vec3 from = target.m_20191_().m_82399_();
        Vec3 to = from.m_82549_(this.launchDir.m_82490_(LAUNCH_SPEED));
        // Probes one tick ahead from the body's center. Fluids are ignored, so water does not stop
        // the flight.
        BlockHitResult bh = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, target));
        if (bh.m_6662_() != HitResult.Type.MISS) blockHit = true;

        // Entity collision -> damage victims and the launched body.
        AABB impactBox = target.m_20191_().m_82400_(IMPACT_RADIUS);
        // Excludes the caster, so the caster is never hit. The target is damaged separately below.
        List<LivingEntity> victims = level.m_6443_(LivingEntity.class, impactBox,
                e -> e != entity && e != target && e.m_6084_());

        // Any trigger damages every nearby victim. stopContinuity right after means impact
        // resolves at most once.
        if (blockHit || !victims.isEmpty() || this.launchTicks >= LAUNCH_MAX_TICKS) {
            for (LivingEntity v : victims) {
                v.m_6469_(entity.m_269291_().m_269333_(entity), IMPACT_DAMAGE);
                // Push of 0.8 along the horizontal part of launchDir plus 0.2 upward; the vertical
                // part of launchDir is dropped.
                Vec3 kb = this.launchDir.m_82490_(0.8D);
                v.m_20256_(v.m_20184_().m_82520_(kb.f_82479_, 0.2D, kb.f_82481_));
                v.f_19864_ = true;
            }
            // The launched body takes impact damage too.
            target.m_6469_(entity.m_269291_().m_269333_(entity), IMPACT_DAMAGE);

            if (level instanceof ServerLevel sl) {
                Vec3 c = target.m_20191_().m_82399_();
                sl.m_8767_(ParticleTypes.f_123796_, c.f_82479_, c.f_82480_, c.f_82481_, 20, 0.3D, 0.3D, 0.3D, 0.2D);
                sl.m_8767_(ParticleTypes.f_123797_, c.f_82479_, c.f_82480_, c.f_82481_, 15, 0.3D, 0.3D, 0.3D, 0.4D);
                level.m_6263_(null, c.f_82479_, c.f_82480_, c.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.6F, 1.4F);
            }
            this.continuousComponent.stopContinuity(entity);
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        if (this.grabbedEntity != null) {
            MobEffect grabbed = ModEffects.GRABBED.get();
            if (grabbed != null) this.grabbedEntity.m_21195_(grabbed);
        }
        this.grabbedEntity = null;
        this.launched = false;
        this.launchDir = Vec3.f_82478_;
        this.launchTicks = 0;
        this.struggleCount = 0;
        this.lastXxa = 0F;
        this.lastZza = 0F;
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /** Find a living, non-caster entity along the look vector (ray + widened-AABB intersect). */
    private LivingEntity raycastTarget(LivingEntity entity) {
        Level level = entity.m_9236_();
        Vec3 origin = entity.m_146892_();
        Vec3 look = entity.m_20154_().m_82541_();
        Vec3 endPoint = origin.m_82549_(look.m_82490_(RANGE));

        BlockHitResult bh = level.m_45547_(new ClipContext(origin, endPoint, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        Vec3 rayEnd = bh.m_6662_() == HitResult.Type.MISS ? endPoint : bh.m_82450_();
        double rayLen = origin.m_82554_(rayEnd);

        // Coarse box search; the loop below does the exact distance check.
        AABB box = new AABB(origin, rayEnd).m_82400_(GRAB_WIDTH);
        List<LivingEntity> candidates = level.m_6443_(LivingEntity.class, box,
                e -> e != entity && e.m_6084_());

        LivingEntity nearest = null;
        double nearestT = Double.MAX_VALUE;
        for (LivingEntity candidate : candidates) {
            Vec3 toTarget = candidate.m_20191_().m_82399_().m_82546_(origin);
            double proj = toTarget.m_82526_(look);
            // With look a unit vector, proj is the distance along the ray. Candidates behind the
            // eyes or past the wall are skipped.
            if (proj < 0D || proj > rayLen) continue;
            Vec3 closest = origin.m_82549_(look.m_82490_(proj));
            double perpDist = closest.m_82554_(candidate.m_20191_().m_82399_());
            // The candidate nearest along the ray wins, not the one nearest the line. On a tie the
            // first found is kept.
            if (perpDist <= GRAB_WIDTH && proj < nearestT) {
                nearestT = proj;
                nearest = candidate;
            }
        }
        return nearest;
    }

    @Override
    public void appendDescription(Player player, AbilityTooltip desc) {
        super.appendDescription(player, desc);
        CooldownComponentTooltip.generate(desc, t -> t.cooldown(COOLDOWN));
        ContinuousComponentTooltip.generate(desc, t -> {});
    }
}
