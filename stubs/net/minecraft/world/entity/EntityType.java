// Stand-in for Minecraft's EntityType: makes its entity, with its size.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    private final EntityFactory<?> factory;
    final float width;
    final float height;
    private final String id;

    private EntityType(EntityFactory<?> factory, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public T m_20615_(Level level) {
        return (T) this.factory.m_20721_(this, level);
    }

    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = this.m_20615_(level);
        entity.m_7678_(pos.x() + 0.5, pos.y(), pos.z() + 0.5, 0F, 0F);
        level.m_7967_(entity);
        return entity;
    }

    @Override
    public String toString() {
        return this.id;
    }

    /** Takes the type raw, so that a constructor reference to an entity with several constructors fits it. */
    public interface EntityFactory<T extends Entity> {
        @SuppressWarnings("rawtypes")
        T m_20721_(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        /**
         * The category is dropped here, while Minecraft's builder keeps it on the built type.
         */
        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * This and the three Forge builder methods below ignore their argument in this stub,
         * whereas the real builders store the value on the built type.
         */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            return this;
        }

        /** The built type is typed by its caller. */
        public <E extends T> EntityType<E> m_20712_(String id) {
            return new EntityType<>(this.factory, this.width, this.height, id);
        }
    }
}
