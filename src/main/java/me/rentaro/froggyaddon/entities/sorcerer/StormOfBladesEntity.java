/*
 * Keeps an invisible, non-colliding entity glued to a living owner for a bounded time. On the
 * server, each tick either discards it, if the owner is missing or dead or its life is used up, or
 * moves it to the owner's position. Only the remaining life is saved to disk. The owner travels to
 * clients in the spawn packet as an entity id, which the client looks up in its own level, and it
 * is also exposed as the traceable owner.
 */
package me.rentaro.froggyaddon.entities.sorcerer;

import javax.annotation.Nullable;

import me.rentaro.froggyaddon.init.ModSorcererEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;

/**
 * Invisible anchor entity for STORM OF BLADES. Server-side it follows its owner each tick
 * and is discarded once the owner is gone or dead, or after {@link #MAX_LIFETIME} ticks.
 * The owner is sent in the spawn data so clients can resolve it.
 */
public class StormOfBladesEntity extends Entity implements TraceableEntity, IEntityAdditionalSpawnData {

    private static final int MAX_LIFETIME = 200;
    private LivingEntity owner;
    /**
     * Ticks left. It is saved under "Life" and counts down only on the server.
     */
    private int life = MAX_LIFETIME;

    public StormOfBladesEntity(EntityType<? extends StormOfBladesEntity> type, Level world) {
        super(type, world);
    }

    public StormOfBladesEntity(Level world, LivingEntity owner) {
        super(ModSorcererEntities.STORM_OF_BLADES.get(), world);
        this.owner = owner;
        // Gravity is disabled and the physics flag is set, so the anchor does not fall or get
        // pushed by blocks.
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().f_46443_) {
            // The post-decrement compares the old value. With life at 1 the check passes and life
            // becomes 0, and on the next tick 0 <= 0 discards the entity, which gives 200
            // following ticks from a fresh start. Clients never run this check.
            if (this.owner == null || !this.owner.m_6084_() || this.life-- <= 0) {
                this.m_142687_(Entity.RemovalReason.DISCARDED);
                return;
            }
            // The entity moves to the owner's feet position each tick, before super.tick runs.
            this.m_6021_(this.owner.m_20185_(), this.owner.m_20186_(), this.owner.m_20189_());
        }
        super.m_8119_();
    }

    @Nullable
    public LivingEntity getOwner() {
        return this.owner;
    }

    /**
     * All three boolean checks answer false for this anchor.
     */
    @Override public boolean m_5829_() { return false; }
    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_6087_() { return false; }

    @Override protected void m_8097_() { }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // If the tag has no "Life" key, the full lifetime is used. The owner is not stored, so
        // after a reload owner is null and the server discards the entity on its first tick.
        this.life = tag.m_128441_("Life") ? tag.m_128451_("Life") : MAX_LIFETIME;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Life", this.life);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // The mod loader's spawn packet is used so that writeSpawnData and readSpawnData run.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buf) {
        // A presence flag is written before the id, so the reader knows whether an int follows.
        boolean hasOwner = this.owner != null;
        buf.writeBoolean(hasOwner);
        if (hasOwner) {
            buf.writeInt(this.owner.m_19879_());
        }
    }

    @Override
    public void readSpawnData(FriendlyByteBuf buf) {
        boolean hasOwner = buf.readBoolean();
        if (hasOwner) {
            // The id is looked up in the client's level. If no entity matches, or it is not
            // living, owner stays null.
            Entity e = this.m_9236_().m_6815_(buf.readInt());
            if (e instanceof LivingEntity le) {
                this.owner = le;
            }
        }
    }

    @Nullable
    public Entity m_19749_() {
        return this.getOwner();
    }
}
