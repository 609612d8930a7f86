// Stand-in for Mine Mine no Mi's ModAttributes.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyRegistry;

public final class ModAttributes {
    public static final RegistryObject<Attribute> TOUGHNESS = WyRegistry.register(ForgeRegistries.ATTRIBUTES.key(), "toughness", new Attribute("attribute.name.generic.mineminenomi.toughness", 0.0D));
}
