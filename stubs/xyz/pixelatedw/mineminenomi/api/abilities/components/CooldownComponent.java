// Stand-in for Mine Mine no Mi's CooldownComponent: counts down one tick at a time.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;

public class CooldownComponent extends AbilityComponent {
    private float cooldown;

    public CooldownComponent(Ability ability) {
        super(ability);
    }

    public void startCooldown(LivingEntity entity, float cooldown) {
        this.cooldown = cooldown;
    }

    public boolean isOnCooldown() {
        return this.cooldown > 0;
    }

    @Override
    public void tick(LivingEntity entity) {
        if (this.cooldown > 0) this.cooldown--;
    }
}
