// Stand-in for Mine Mine no Mi's PassiveAbility.
package xyz.pixelatedw.mineminenomi.api.abilities;

public abstract class PassiveAbility extends Ability {

    public PassiveAbility(AbilityCore<?> core) {
        super(core);
    }
}
