// Stand-in for Minecraft's Entity: position, motion with block collision, box, look, fire, air, removal and saved data.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private RemovalReason removalReason;
    private int remainingFireTicks;
    private int airSupply = 300;
    private boolean sprinting;
    public int f_19797_;
    public float f_19789_;
    public boolean f_19794_;
    public boolean f_19861_;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
    }

    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    public EntityType<?> m_6095_() {
        return this.type;
    }

    public Level m_9236_() {
        return this.level;
    }

    public int m_19879_() {
        return this.id;
    }

    public double m_20185_() {
        return this.x;
    }

    public double m_20186_() {
        return this.y;
    }

    public double m_20189_() {
        return this.z;
    }

    public Vec3 m_20182_() {
        return new Vec3(this.x, this.y, this.z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(this.x, this.y, this.z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) {
        this.m_6034_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public AABB m_20191_() {
        double half = this.type.width / 2;
        return new AABB(this.x - half, this.y, this.z - half, this.x + half, this.y + this.type.height, this.z + half);
    }

    public float m_20206_() {
        return this.type.height;
    }

    public float m_20192_() {
        return this.type.height * 0.85F;
    }

    public double m_20188_() {
        return this.y + this.m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(this.x, this.m_20188_(), this.z);
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(this.xRot);
        double yaw = Math.toRadians(-this.yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float m_5675_(float partialTicks) {
        return this.yRot;
    }

    public void m_142687_(RemovalReason reason) {
        this.removalReason = reason;
    }

    public boolean m_213877_() {
        return this.removalReason != null;
    }

    public boolean m_6084_() {
        return !this.m_213877_();
    }

    /**
     * The flag is not stored, unlike Minecraft's, which keeps it for the gravity step; this
     * class's tick applies no gravity at all.
     */
    public void m_20242_(boolean noGravity) {
    }

    public void m_20254_(int seconds) {
        this.remainingFireTicks = Math.max(this.remainingFireTicks, seconds * 20);
    }

    public boolean m_6060_() {
        return this.remainingFireTicks > 0;
    }

    public boolean m_20096_() {
        return this.f_19861_;
    }

    public boolean m_20142_() {
        return this.sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_5842_() {
        BlockPos eyes = BlockPos.m_274561_(this.x, this.m_20188_(), this.z);
        return this.level.m_6425_(eyes).m_192917_(Fluids.f_76193_) || this.level.m_6425_(eyes).m_192917_(Fluids.f_76192_);
    }

    public int m_20146_() {
        return this.airSupply;
    }

    public void m_20301_(int air) {
        this.airSupply = air;
    }

    public DamageSources m_269291_() {
        return this.level.m_269111_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_5829_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    /**
     * An empty packet with no entity data, unlike Minecraft's add-entity packet.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return new Packet<>() { };
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        this.m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        this.m_7378_(tag);
    }

    /**
     * Only ages the entity, burns down fire and moves; no gravity, drag, fluid or fire damage is
     * applied, unlike Minecraft.
     */
    public void m_8119_() {
        this.f_19797_++;
        if (this.remainingFireTicks > 0) this.remainingFireTicks--;
        this.move(this.deltaMovement);
    }

    /** Moves by the motion, stopping along each axis at a solid block unless the entity has no physics. */
    private void move(Vec3 motion) {
        // An axis that would enter a block is cancelled whole, not cut short at the block's face
        // as in Minecraft. For example, an entity at y 1.3 falling 0.5 onto a floor whose top is
        // at 1.0 stays at 1.3 and is not counted as on the ground.
        if (this.f_19794_) {
            this.m_6034_(this.x + motion.f_82479_, this.y + motion.f_82480_, this.z + motion.f_82481_);
            return;
        }
        AABB box = this.m_20191_();
        double dy = this.collides(box.m_82386_(0, motion.f_82480_, 0)) ? 0 : motion.f_82480_;
        double dx = this.collides(box.m_82386_(motion.f_82479_, dy, 0)) ? 0 : motion.f_82479_;
        double dz = this.collides(box.m_82386_(dx, dy, motion.f_82481_)) ? 0 : motion.f_82481_;
        this.f_19862_ = dx != motion.f_82479_ || dz != motion.f_82481_;
        this.f_19863_ = dy != motion.f_82480_;
        this.m_6034_(this.x + dx, this.y + dy, this.z + dz);
        // On the ground: resting on a solid block just below the feet, and not moving up.
        this.f_19861_ = motion.f_82480_ <= 0 && this.collides(this.m_20191_().m_82386_(0, -1.0E-7, 0));
    }

    /**
     * Treats each cell whose block state reports solid as a full cube, ignoring smaller shapes
     * such as slabs, which Minecraft collides against.
     */
    private boolean collides(AABB box) {
        for (int bx = (int) Math.floor(box.f_82288_); bx < Math.ceil(box.f_82291_); bx++) {
            for (int by = (int) Math.floor(box.f_82289_); by < Math.ceil(box.f_82292_); by++) {
                for (int bz = (int) Math.floor(box.f_82290_); bz < Math.ceil(box.f_82293_); bz++) {
                    if (this.level.m_8055_(new BlockPos(bx, by, bz)).m_280296_()) return true;
                }
            }
        }
        return false;
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
