// Stand-in for Minecraft's CreativeModeTabs: the vanilla tab the mod fills, registered as the game does.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256731_ = register("spawn_eggs");

    private static ResourceKey<CreativeModeTab> register(String name) {
        Registry.of(Registries.f_279569_).register(new ResourceLocation(name), new CreativeModeTab());
        return ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
    }
}
