// Stand-in for Mine Mine no Mi's Faction.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

public class Faction {
}
