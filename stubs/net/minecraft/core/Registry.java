// Stand-in for Minecraft's Registry: the entries of one registry, by id, in registration order.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    private Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>(key));
    }

    public static synchronized Collection<Registry<?>> all() {
        return List.copyOf(REGISTRIES.values());
    }

    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    /**
     * A repeated id replaces the old value, where Minecraft's registries refuse a duplicate key.
     */
    public void register(ResourceLocation id, T value) {
        this.entries.put(id, value);
    }

    public T m_7745_(ResourceLocation id) {
        return this.entries.get(id);
    }

    public Map<ResourceLocation, T> entries() {
        return this.entries;
    }
}
