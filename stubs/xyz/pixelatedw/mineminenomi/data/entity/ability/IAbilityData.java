// Stand-in for Mine Mine no Mi's IAbilityData: an entity's unlocked and equipped abilities.
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public interface IAbilityData {
    boolean hasUnlockedAbility(AbilityCore<?> core);

    boolean addUnlockedAbility(AbilityCore<?> core, AbilityUnlock unlock);

    boolean hasPassiveAbility(AbilityCore<?> core);

    void setEquippedAbility(int slot, IAbility ability);

    <T extends IAbility> T getEquippedAbility(AbilityCore<T> core);

    /** Each tick of its entity: the equipped abilities tick. */
    void tick();
}
