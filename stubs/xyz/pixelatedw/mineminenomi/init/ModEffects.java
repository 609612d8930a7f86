// Stand-in for Mine Mine no Mi's ModEffects.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyRegistry;

public final class ModEffects {
    public static final RegistryObject<MobEffect> GRABBED = WyRegistry.register(ForgeRegistries.MOB_EFFECTS.key(), "grabbed", new MobEffect());
    public static final RegistryObject<MobEffect> MOVEMENT_BLOCKED = WyRegistry.register(ForgeRegistries.MOB_EFFECTS.key(), "movement_blocked", new MobEffect());
}
