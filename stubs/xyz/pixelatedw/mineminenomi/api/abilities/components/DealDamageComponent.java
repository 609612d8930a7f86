// Stand-in for Mine Mine no Mi's DealDamageComponent: hurts a target in the name of the ability's user.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;

public class DealDamageComponent extends AbilityComponent {

    public DealDamageComponent(Ability ability) {
        super(ability);
    }

    public boolean hurtTarget(LivingEntity user, LivingEntity target, float damage) {
        return target.m_6469_(user.m_269291_().m_269333_(user), damage);
    }
}
