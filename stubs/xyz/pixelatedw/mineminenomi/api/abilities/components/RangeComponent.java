// Stand-in for Mine Mine no Mi's RangeComponent: the living entities within range of the user.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;

public class RangeComponent extends AbilityComponent {

    public RangeComponent(Ability ability) {
        super(ability);
    }

    public List<LivingEntity> getTargetsInArea(LivingEntity entity, float range) {
        return entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(range), LivingEntity::m_6084_);
    }
}
