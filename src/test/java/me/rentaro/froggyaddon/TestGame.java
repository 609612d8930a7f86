/*
 * Loads the mod for a chosen side and wraps one server and one level, in which tests place players
 * and mobs, change blocks and advance time. Entities go through add, which positions each one and
 * spawns it in the shared level. tick then runs the server the requested number of times.
 */
package me.rentaro.froggyaddon;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * The mod loaded once as the game loads it, and a server with one level to play in.
 */
public final class TestGame {
    /**
     * Three entity types are built once per class load and shared by all TestGame instances. The
     * first is a plain mob, the second is a mob whose m_6336_ returns MobType.f_21641_, which the
     * oxygen drain test expects to be spared, and the third is Target.
     */
    private static final EntityType<Mob> MOB = EntityType.Builder.<Mob>m_20704_((type, level) -> new Mob(type, level) { }, MobCategory.CREATURE).m_20712_("test_mob");
    private static final EntityType<Mob> UNDEAD = EntityType.Builder.<Mob>m_20704_((type, level) -> new Mob(type, level) {
        @Override
        public MobType m_6336_() {
            return MobType.f_21641_;
        }
    }, MobCategory.CREATURE).m_20712_("test_undead");
    private static final EntityType<Target> TARGET = EntityType.Builder.<Target>m_20704_(Target::new, MobCategory.CREATURE).m_20712_("test_target");

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(this.server, 0L);

    /**
     * Loads the mod for the dedicated server only after the server and level fields exist, because
     * field initializers run before this body.
     */
    public TestGame() {
        load(Dist.DEDICATED_SERVER);
    }

    public static void load(Dist dist) {
        try {
            // Any failure from loading is rethrown unchecked, so callers and @BeforeAll methods
            // need no throws clause.
            ModLoader.load(dist);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public ServerPlayer player(double x, double y, double z, float yRot) {
        return this.add(new ServerPlayer(this.level), x, y, z, yRot);
    }

    public Mob mob(double x, double y, double z) {
        return this.add(MOB.m_20615_(this.level), x, y, z, 0F);
    }

    public Mob undead(double x, double y, double z) {
        return this.add(UNDEAD.m_20615_(this.level), x, y, z, 0F);
    }

    public Target target(double x, double y, double z) {
        return this.add(TARGET.m_20615_(this.level), x, y, z, 0F);
    }

    /**
     * Places the entity with the given yaw and pitch 0, adds it to the level and returns the same
     * object, so the helpers above can return it typed.
     */
    public <T extends Entity> T add(T entity, double x, double y, double z, float yRot) {
        entity.m_7678_(x, y, z, yRot, 0F);
        this.level.m_7967_(entity);
        return entity;
    }

    /** A stone floor whose top is at y = 0, around the origin. */
    public void floor(int radius) {
        // The square spans -radius to radius on both axes, so a radius of 8 lays 17 × 17 = 289
        // stone blocks at y = -1.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                this.level.m_46597_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_());
            }
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            this.server.m_5705_(() -> true);
        }
    }

    /** A mob with 1000 health that remembers what hurt it last. */
    public static final class Target extends Mob {
        /**
         * Null until the first hurt call; each later call overwrites it with the newest source.
         */
        public DamageSource hurtBy;

        private Target(EntityType<? extends Mob> type, Level level) {
            super(type, level);
        }

        @Override
        public float m_21233_() {
            return 1000F;
        }

        @Override
        public boolean m_6469_(DamageSource source, float amount) {
            // The source is recorded before delegating, so it is set even when the super call
            // rejects the damage.
            this.hurtBy = source;
            return super.m_6469_(source, amount);
        }
    }
}
