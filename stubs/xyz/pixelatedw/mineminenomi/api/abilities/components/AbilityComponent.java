// Stand-in for Mine Mine no Mi's AbilityComponent: a part of an ability, ticked with it.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;

public abstract class AbilityComponent {
    protected final Ability ability;

    protected AbilityComponent(Ability ability) {
        this.ability = ability;
    }

    public void tick(LivingEntity entity) {
    }
}
