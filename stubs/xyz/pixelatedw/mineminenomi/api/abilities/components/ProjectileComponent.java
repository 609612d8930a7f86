// Stand-in for Mine Mine no Mi's ProjectileComponent: throws a new projectile from the user's eyes along its view.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;

public class ProjectileComponent extends AbilityComponent {
    private final Function<LivingEntity, ? extends Entity> factory;

    public ProjectileComponent(Ability ability, Function<LivingEntity, ? extends Entity> factory) {
        super(ability);
        this.factory = factory;
    }

    public void shoot(LivingEntity entity, float speed, float inaccuracy) {
        Entity projectile = this.factory.apply(entity);
        Vec3 eyes = entity.m_146892_();
        projectile.m_6034_(eyes.f_82479_, eyes.f_82480_, eyes.f_82481_);
        projectile.m_20256_(entity.m_20154_().m_82490_(speed));
        entity.m_9236_().m_7967_(projectile);
    }
}
