// Stand-in for Mine Mine no Mi's AbilityCapability: each living entity's ability data.
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class AbilityCapability implements IAbilityData {
    private static final Map<LivingEntity, AbilityCapability> DATA = new WeakHashMap<>();
    private final LivingEntity entity;
    private final Set<AbilityCore<?>> unlocked = new LinkedHashSet<>();
    private final Map<Integer, IAbility> equipped = new TreeMap<>();

    private AbilityCapability(LivingEntity entity) {
        this.entity = entity;
    }

    public static Optional<IAbilityData> get(LivingEntity entity) {
        return Optional.of(DATA.computeIfAbsent(entity, AbilityCapability::new));
    }

    @Override
    public boolean hasUnlockedAbility(AbilityCore<?> core) {
        return this.unlocked.contains(core);
    }

    @Override
    public boolean addUnlockedAbility(AbilityCore<?> core, AbilityUnlock unlock) {
        return this.unlocked.add(core);
    }

    /** An unlocked passive is always at work. */
    @Override
    public boolean hasPassiveAbility(AbilityCore<?> core) {
        return core.getType() == AbilityType.PASSIVE && this.unlocked.contains(core);
    }

    @Override
    public void setEquippedAbility(int slot, IAbility ability) {
        this.equipped.put(slot, ability);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IAbility> T getEquippedAbility(AbilityCore<T> core) {
        return (T) this.equipped.values().stream().filter(ability -> ability.getCore() == core).findFirst().orElse(null);
    }

    @Override
    public void tick() {
        for (IAbility ability : this.equipped.values()) {
            if (ability instanceof Ability running) running.tick(this.entity);
        }
    }
}
