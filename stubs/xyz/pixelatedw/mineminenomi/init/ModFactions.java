// Stand-in for Mine Mine no Mi's ModFactions.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyRegistry;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;

public final class ModFactions {
    public static final RegistryObject<Faction> CIVILIAN = WyRegistry.register(WyRegistry.Keys.FACTIONS, "civilian", new Faction());
}
