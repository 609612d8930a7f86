// Stand-in for Mine Mine no Mi's AbilityType.
package xyz.pixelatedw.mineminenomi.api.abilities;

public enum AbilityType {
    ACTION,
    PASSIVE
}
