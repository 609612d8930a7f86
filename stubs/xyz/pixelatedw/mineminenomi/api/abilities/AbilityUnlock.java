// Stand-in for Mine Mine no Mi's AbilityUnlock.
package xyz.pixelatedw.mineminenomi.api.abilities;

public enum AbilityUnlock {
    PROGRESSION,
    COMMAND
}
