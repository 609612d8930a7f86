// Stand-in for Mine Mine no Mi's AbilityGroups: named sets of abilities.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilitySet;

public final class AbilityGroups {
    private static final Map<ResourceLocation, AbilitySet> GROUPS = new HashMap<>();

    public static void addStandaloneGroup(ResourceLocation id, AbilitySet set) {
        GROUPS.put(id, set);
    }

    public static AbilitySet getGroup(ResourceLocation id) {
        return GROUPS.get(id);
    }
}
