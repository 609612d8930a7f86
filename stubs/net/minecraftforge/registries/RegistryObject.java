// Stand-in for Forge's RegistryObject: its id at once, its value once its registry holds it.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final Registry<?> registry;

    private RegistryObject(ResourceLocation name, Registry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey) {
        return new RegistryObject<>(name, Registry.of(registryKey));
    }

    public ResourceLocation getId() {
        return this.name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Has no presence check, unlike Forge, which throws when the entry is not yet registered.
        return (T) this.registry.m_7745_(this.name);
    }
}
