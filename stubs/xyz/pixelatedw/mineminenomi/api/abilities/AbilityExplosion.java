// Stand-in for Mine Mine no Mi's AbilityExplosion: breaks the solid blocks in its radius and hurts entities only where allowed.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AbilityExplosion extends Explosion {
    private final LivingEntity owner;
    private boolean damageEntities = true;
    private boolean damageOwner = true;

    public AbilityExplosion(Entity source, LivingEntity owner, double x, double y, double z, float size) {
        super(source.m_9236_(), source, x, y, z, size);
        this.owner = owner;
    }

    public void setDamageEntities(boolean damageEntities) {
        this.damageEntities = damageEntities;
    }

    public void setDamageOwner(boolean damageOwner) {
        this.damageOwner = damageOwner;
    }

    /** No fire is placed by the stand-in's explosions. */
    public void setFireAfterExplosion(boolean fire) {
    }

    /**
     * Unlike Minecraft's explode, which only collects blocks and weighs blast resistance, this
     * removes every solid block in range at once.
     */
    @Override
    public void m_46061_() {
        Vec3 center = new Vec3(this.x, this.y, this.z);
        BlockPos origin = BlockPos.m_274561_(this.x, this.y, this.z);
        int reach = (int) Math.ceil(this.radius);
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dy = -reach; dy <= reach; dy++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    if (new AABB(pos).m_82399_().m_82554_(center) <= this.radius && this.level.m_8055_(pos).m_280296_()) {
                        this.level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }
        if (!this.damageEntities) return;
        double reachOfBlast = this.radius * 2.0;
        for (LivingEntity target : this.level.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(reachOfBlast),
                e -> this.damageOwner || e != this.owner)) {
            double closeness = 1.0 - target.m_20182_().m_82554_(center) / reachOfBlast;
            // Damage is linear in closeness, without Minecraft's exposure factor.
            if (closeness > 0) target.m_6469_(target.m_269291_().m_269036_(this.source, this.owner), (float) (closeness * 7.0 * this.radius + 1.0));
        }
    }
}
