// Stand-in for Mine Mine no Mi's AbilitySet.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.List;

import net.minecraftforge.registries.RegistryObject;

public class AbilitySet {
    private final List<RegistryObject<? extends AbilityCore<?>>> abilities;

    @SafeVarargs
    public AbilitySet(RegistryObject<? extends AbilityCore<?>>... abilities) {
        this.abilities = List.of(abilities);
    }

    public List<AbilityCore<?>> getAbilities() {
        return this.abilities.stream().<AbilityCore<?>>map(RegistryObject::get).toList();
    }
}
