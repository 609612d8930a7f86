// Stand-in for Mine Mine no Mi's ExplosionComponent: makes the ability's explosions.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class ExplosionComponent extends AbilityComponent {

    public ExplosionComponent(Ability ability) {
        super(ability);
    }

    /** Hands the ability's explosion component, if it has one, to the consumer. */
    public static void createExplosion(IAbility ability, Consumer<ExplosionComponent> consumer) {
        if (ability instanceof Ability owner) owner.getComponent(ExplosionComponent.class).ifPresent(consumer);
    }

    public AbilityExplosion createExplosion(Entity source, LivingEntity owner, double x, double y, double z, float size) {
        return new AbilityExplosion(source, owner, x, y, z, size);
    }
}
