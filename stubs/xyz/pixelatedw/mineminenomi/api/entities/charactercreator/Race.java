// Stand-in for Mine Mine no Mi's Race.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

public class Race {
}
