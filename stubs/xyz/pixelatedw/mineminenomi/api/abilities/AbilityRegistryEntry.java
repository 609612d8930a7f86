// Stand-in for Mine Mine no Mi's AbilityRegistryEntry: makes a registry entry from its id and name.
package xyz.pixelatedw.mineminenomi.api.abilities;

public interface AbilityRegistryEntry<T> {
    T get(String id, String name);
}
