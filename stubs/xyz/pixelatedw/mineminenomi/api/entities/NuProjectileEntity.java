// Stand-in for Mine Mine no Mi's NuProjectileEntity: flies by its motion, runs its hit and tick events, and lives a set time.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public abstract class NuProjectileEntity extends Entity {
    private final List<Consumer<BlockHitResult>> blockHitEvents = new ArrayList<>();
    private final List<Consumer<EntityHitResult>> entityHitEvents = new ArrayList<>();
    private final List<Runnable> tickEvents = new ArrayList<>();
    private LivingEntity owner;
    private IAbility parent;
    private int maxLife = 100;
    private int life;
    private double collisionX = 0.5;
    private double collisionY = 0.5;
    private double collisionZ = 0.5;

    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level level, LivingEntity owner, IAbility parent) {
        this(type, level);
        this.owner = owner;
        this.parent = parent;
    }

    public LivingEntity getOwner() {
        return this.owner;
    }

    public Optional<IAbility> getParent() {
        return Optional.ofNullable(this.parent);
    }

    public void setMaxLife(int maxLife) {
        this.maxLife = maxLife;
    }

    public void setEntityCollisionSize(double x, double y, double z) {
        this.collisionX = x;
        this.collisionY = y;
        this.collisionZ = z;
    }

    public void addBlockHitEvent(int priority, Consumer<BlockHitResult> event) {
        this.blockHitEvents.add(event);
    }

    public void addEntityHitEvent(int priority, Consumer<EntityHitResult> event) {
        this.entityHitEvents.add(event);
    }

    public void addTickEvent(int priority, Runnable event) {
        this.tickEvents.add(event);
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().f_46443_ && this.checkHits()) return;
        super.m_8119_();
        this.tickEvents.forEach(Runnable::run);
        if (!this.m_213877_() && ++this.life >= this.maxLife) this.m_142687_(RemovalReason.DISCARDED);
    }

    /** Runs the hit events for the first block on this tick's way, then for each living entity its box meets; true once removed. */
    private boolean checkHits() {
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(this.m_20184_());
        BlockHitResult blockHit = this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            this.blockHitEvents.forEach(event -> event.accept(blockHit));
            if (this.m_213877_()) return true;
            to = blockHit.m_82450_();
        }
        AABB path = new AABB(from, to).m_82377_(this.collisionX / 2, this.collisionY / 2, this.collisionZ / 2);
        for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class, path, LivingEntity::m_6084_)) {
            this.entityHitEvents.forEach(event -> event.accept(new EntityHitResult(target)));
            if (this.m_213877_()) return true;
        }
        return false;
    }
}
