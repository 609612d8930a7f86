// Stand-in for Mine Mine no Mi's OPEntity.
package xyz.pixelatedw.mineminenomi.entities.mobs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public abstract class OPEntity extends Mob {

    protected OPEntity(EntityType<? extends OPEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Starts empty, unlike Mob.createMobAttributes(), which already holds max health and follow
     * range.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return new AttributeSupplier.Builder();
    }
}
