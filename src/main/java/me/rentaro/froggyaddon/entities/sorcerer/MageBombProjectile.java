/*
 * Fires a bomb that, on its first block hit or non-owner entity hit, breaks terrain and separately
 * damages every living entity near the blast. The constructor sets a 200-tick life and a 0.6 cube
 * hitbox, and registers handlers for block hits, entity hits and ticks. The tick handler leaves a
 * one-particle trail. Both hit handlers call explode, which runs only server-side. explode creates
 * a terrain-only explosion through the parent ability, deals a flat DAMAGE within a sphere, plays
 * a sound and particles, and discards the bomb.
 */
package me.rentaro.froggyaddon.entities.sorcerer;

import me.rentaro.froggyaddon.abilities.sorcerer.MageBombAbility;
import me.rentaro.froggyaddon.init.ModSorcererEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public class MageBombProjectile extends NuProjectileEntity {

    private static final float EXPLOSION_RADIUS = 5.0f;   // terrain destruction
    private static final float DAMAGE_RADIUS = 6.0f;      // damage radius (detached from explosion yield)
    /**
     * Flat damage given to every target inside DAMAGE_RADIUS. It does not fall off with distance.
     */
    public static final float DAMAGE = 50.0f;

    public MageBombProjectile(EntityType<? extends MageBombProjectile> type, Level world) {
        super(type, world);
    }

    public MageBombProjectile(Level world, LivingEntity thrower, IAbility ability) {
        super(ModSorcererEntities.MAGE_BOMB.get(), world, thrower, ability);
        this.setMaxLife(200);
        // Symmetric hitbox on every axis.
        this.setEntityCollisionSize(0.6, 0.6, 0.6);

        this.addBlockHitEvent(100, this::onBlockHit);
        this.addEntityHitEvent(100, this::onEntityHit);
        this.addTickEvent(100, this::onTick);
    }

    private void onBlockHit(BlockHitResult hit) {
        this.explode(hit.m_82450_().f_82479_, hit.m_82450_().f_82480_, hit.m_82450_().f_82481_);
    }

    private void onEntityHit(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        // The owner is ignored, so the bomb passes through its thrower without detonating.
        if (target == this.getOwner()) return;
        this.explode(this.m_20185_(), this.m_20186_(), this.m_20189_());
    }

    private void onTick() {
        Level level = this.m_9236_();
        if (level instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 0.1, this.m_20189_(), 1, 0.03, 0.03, 0.03, 0.0);
        }
    }

    private void explode(double x, double y, double z) {
        // Client copies return at once, so terrain, damage and removal happen only once, on the
        // server.
        if (this.m_9236_().f_46443_) return;

        // Terrain destruction only: the explosion's own entity damage, owner damage and
        // fire are disabled, entity damage is dealt below.
        ExplosionComponent.createExplosion(this.getParent().orElse(null), cmp -> {
            // The explosion is built with the projectile as source and the owner as causer, and
            // the parent ability may be null when the bomb has none.
            AbilityExplosion explosion = cmp.createExplosion(this, this.getOwner(), x, y, z, EXPLOSION_RADIUS);
            explosion.setDamageEntities(false);
            explosion.setDamageOwner(false);
            explosion.setFireAfterExplosion(false);
            explosion.m_46061_();
        });

        // Damage is attributed to the owner when there is one.
        LivingEntity owner = this.getOwner();
        DealDamageComponent dealDamage = null;
        // The parent ability's own damage component is used when the parent is a MageBombAbility.
        // Otherwise dealDamage stays null and the fallbacks below apply.
        if (this.getParent().orElse(null) instanceof MageBombAbility ability) {
            dealDamage = ability.getDealDamageComponent();
        }

        // Gather candidates in a box, then keep only those within DAMAGE_RADIUS of the
        // blast centre; every target in range takes the full DAMAGE.
        AABB area = new AABB(
                x - DAMAGE_RADIUS, y - DAMAGE_RADIUS, z - DAMAGE_RADIUS,
                x + DAMAGE_RADIUS, y + DAMAGE_RADIUS, z + DAMAGE_RADIUS);

        for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class,
                area, e -> e.m_6084_() && e != this.getOwner())) {
            double dx = target.m_20185_() - x;
            // Distance is measured to the target's vertical midpoint (feet plus half its height),
            // not to its feet.
            double dy = target.m_20186_() + target.m_20206_() * 0.5 - y;
            double dz = target.m_20189_() - z;
            double distSq = dx * dx + dy * dy + dz * dz;
            // This turns the cube into a sphere of radius 6. For example, an offset of (4, 3, 3)
            // gives 34, which is 36 or less, so the target is hit. An offset of (5, 3, 2) gives
            // 38, so the target is skipped even though it is inside the box.
            if (distSq > DAMAGE_RADIUS * DAMAGE_RADIUS) continue;

            // The damage source depends on what exists. With a component and an owner, the
            // component deals the damage. With only an owner, the source is built from the owner's
            // damage sources with the owner as both entities. With no owner, the source comes from
            // the projectile with no causer.
            if (dealDamage != null && owner != null) {
                dealDamage.hurtTarget(owner, target, DAMAGE);
            } else if (owner != null) {
                target.m_6469_(owner.m_269291_().m_269036_(owner, owner), DAMAGE);
            } else {
                target.m_6469_(this.m_269291_().m_269036_(this, null), DAMAGE);
            }
        }

        // The sound has no excluded player, so every nearby player hears it, at volume 4 and
        // normal pitch.
        this.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.HOSTILE, 4.0f, 1.0f);

        Level level = this.m_9236_();
        if (level instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0, 0, 0, 0.0);
            sl.m_8767_(ParticleTypes.f_123755_, x, y, z, 40, 1.5, 1.5, 1.5, 0.1);
        }

        this.m_142687_(Entity.RemovalReason.DISCARDED);
    }
}
