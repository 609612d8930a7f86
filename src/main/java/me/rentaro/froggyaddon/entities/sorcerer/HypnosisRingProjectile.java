/*
 * Fires a short-lived ring that applies three status effects to a living entity it strikes and
 * vanishes with a pink burst on any block or entity hit. The ability constructor sets the lifetime
 * and hitbox and registers three handlers: one for block hits, one for entity hits and one per
 * tick. Both hit handlers end in burstAndDie, which plays the burst and discards the projectile.
 * The tick handler draws a spinning hoop of pink dust, and all particle work runs only on a server
 * level.
 */
package me.rentaro.froggyaddon.entities.sorcerer;

import me.rentaro.froggyaddon.init.ModSorcererEntities;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.joml.Vector3f;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class HypnosisRingProjectile extends NuProjectileEntity {

    /**
     * Duration shared by all three effects: 120 ticks, which is six seconds at 20 ticks per
     * second.
     */
    private static final int EFFECT_DURATION_TICKS = 120;
    private static final ParticleOptions PINK_DUST =
            new DustParticleOptions(new Vector3f(1.0f, 0.4f, 0.75f), 1.6f);

    public HypnosisRingProjectile(EntityType<? extends HypnosisRingProjectile> type, Level world) {
        super(type, world);
    }

    /**
     * Constructor used when the ability fires, as opposed to the type-and-level constructor above.
     * It caps life at 60 ticks and uses a wide, flat hitbox (1.2 by 0.4 by 1.2) to match the ring
     * shape.
     */
    public HypnosisRingProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(ModSorcererEntities.HYPNOSIS_RING.get(), world, thrower, ability);
        this.setMaxLife(60);
        this.setEntityCollisionSize(1.2, 0.4, 1.2);

        this.addBlockHitEvent(100, this::onBlockHit);
        this.addEntityHitEvent(100, this::onEntityHit);
        this.addTickEvent(100, this::onTick);
    }

    private void onBlockHit(BlockHitResult hit) {
        // The burst is centred on the exact impact point on the block, not on the projectile's own
        // position.
        this.burstAndDie(hit.m_82450_().f_82479_, hit.m_82450_().f_82480_, hit.m_82450_().f_82481_);
    }

    private void onEntityHit(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        // Hitting the owner does nothing, so the ring keeps flying instead of bursting on its
        // caster.
        if (target == this.getOwner()) return;

        if (target instanceof LivingEntity living) {
            // Debuffs applied to a directly struck entity
            living.m_7292_(new MobEffectInstance(MobEffects.f_19604_, EFFECT_DURATION_TICKS, 3, false, true, true));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, EFFECT_DURATION_TICKS, 2, false, true, true));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19599_, EFFECT_DURATION_TICKS, 1, false, true, true));
        }
        // Non-living targets still stop the ring, but they receive no effects.
        this.burstAndDie(this.m_20185_(), this.m_20186_(), this.m_20189_());
    }

    private void onTick() {
        Level level = this.m_9236_();
        if (!(level instanceof ServerLevel sl)) return;

        double cx = this.m_20185_(), cy = this.m_20186_(), cz = this.m_20189_();
        // Orbiting pink ring of particles so it looks like a rotating hoop
        for (int i = 0; i < 8; i++) {
            // Eight points are spaced 45 degrees apart on a circle of radius 0.5, and the whole
            // set turns 0.35 radians each tick. For example, at tick 0 point i=2 sits at angle
            // pi/2, which is offset (0, 0.5). At tick 10 every point has moved 3.5 radians further
            // around.
            double angle = 2 * Math.PI * i / 8.0 + this.f_19797_ * 0.35;
            double ox = Math.cos(angle) * 0.5;
            double oz = Math.sin(angle) * 0.5;
            sl.m_8767_(PINK_DUST, cx + ox, cy, cz + oz, 1, 0, 0, 0, 0.0);
        }
    }

    private void burstAndDie(double x, double y, double z) {
        Level level = this.m_9236_();
        if (level instanceof ServerLevel sl) {
            // Thirty dust particles are spread 0.6/0.4/0.6 around the point, plus two particles of
            // a second type half a block higher. The entity is discarded whether or not the level
            // is a server level.
            sl.m_8767_(PINK_DUST, x, y, z, 30, 0.6, 0.4, 0.6, 0.05);
            sl.m_8767_(ParticleTypes.f_123750_, x, y + 0.5, z, 2, 0.3, 0.3, 0.3, 0.0);
        }
        this.m_142687_(Entity.RemovalReason.DISCARDED);
    }
}
