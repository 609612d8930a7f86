// Stand-in for Mine Mine no Mi's ModRaces.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyRegistry;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;

public final class ModRaces {
    public static final RegistryObject<Race> HUMAN = WyRegistry.register(WyRegistry.Keys.RACES, "human", new Race());
}
