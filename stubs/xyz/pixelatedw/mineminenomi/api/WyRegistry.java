// Stand-in for Mine Mine no Mi's WyRegistry: its registries, and its own entries.
package xyz.pixelatedw.mineminenomi.api;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;

public final class WyRegistry {

    public static <T> RegistryObject<T> register(ResourceKey<? extends Registry<T>> registry, String name, T value) {
        ResourceLocation id = new ResourceLocation("mineminenomi", name);
        Registry.of(registry).register(id, value);
        return RegistryObject.create(id, registry);
    }

    public static final class Keys {
        public static final ResourceKey<Registry<AbilityCore<?>>> ABILITIES = key("abilities");
        public static final ResourceKey<Registry<MorphInfo>> MORPHS = key("morphs");
        public static final ResourceKey<Registry<FightingStyle>> FIGHTING_STYLES = key("fighting_styles");
        public static final ResourceKey<Registry<QuestId<?>>> QUESTS = key("quests");
        public static final ResourceKey<Registry<Faction>> FACTIONS = key("factions");
        public static final ResourceKey<Registry<Race>> RACES = key("races");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.m_135788_(new ResourceLocation("mineminenomi", name));
        }
    }
}
