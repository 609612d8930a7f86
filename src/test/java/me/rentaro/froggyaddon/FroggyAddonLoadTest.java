/*
 * Loads the mod once as a dedicated server and checks what it adds to the game: the registry
 * entries under its namespace, the sorcerer ability group, the English names, the sorcerer
 * fighting style and the spawn-egg tab listing. Entry lists are compared with List equality, so
 * each check fixes the order of the entries as well as which ones exist.
 */
package me.rentaro.froggyaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.rentaro.froggyaddon.abilities.sorcerer.EnchantingExpertiseAbility;
import me.rentaro.froggyaddon.init.ModFightingStyles;
import me.rentaro.froggyaddon.init.ModRegistry;
import me.rentaro.froggyaddon.init.ModSorcererEntities;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.api.WyRegistry;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.CharacterCreatorSelectionInfo;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityGroups;

class FroggyAddonLoadTest {

    /**
     * Runs once for the class, so every test reads the same loaded registries.
     */
    @BeforeAll
    static void load() {
        TestGame.load(net.minecraftforge.api.distmarker.Dist.DEDICATED_SERVER);
    }

    /**
     * Keeps only ids whose namespace equals FroggyAddonMod.MODID and returns their paths in the
     * order the registry's key set yields them; an empty list means nothing was registered under
     * the mod.
     */
    private static <T> List<String> modEntries(ResourceKey<? extends Registry<T>> key) {
        return Registry.of(key).entries().keySet().stream()
            .filter(id -> id.m_135827_().equals(FroggyAddonMod.MODID)).map(ResourceLocation::m_135815_).toList();
    }

    @Test
    void registersItsAbilitiesQuestsEntitiesEggAndStyle() {
        // There are nine abilities but only eight quests below, because enchanting_expertise has
        // no quest.
        List<String> abilities = List.of("fire_stream", "sterwater", "mage_bomb", "telekinesis", "hypnosis",
            "oxygen_drain", "enchant_broomstick", "storm_of_blades", "enchanting_expertise");
        assertEquals(abilities, modEntries(WyRegistry.Keys.ABILITIES));
        assertEquals(List.of("fire_stream_quest", "sterwater_quest", "mage_bomb_quest", "telekinesis_quest", "hypnosis_quest",
            "oxygen_drain_quest", "enchant_broomstick_quest", "storm_of_blades_quest"), modEntries(WyRegistry.Keys.QUESTS));
        assertEquals(List.of("storm_of_blades", "mage_bomb", "hypnosis_ring", "sorcerer_trainer"), modEntries(ForgeRegistries.ENTITY_TYPES.key()));
        assertEquals(List.of("sorcerer_trainer_spawn_egg"), modEntries(ForgeRegistries.ITEMS.key()));
        assertEquals(List.of("sorcerer"), modEntries(WyRegistry.Keys.FIGHTING_STYLES));

        // The group is looked up under the mineminenomi namespace, yet it must hold the mod's nine
        // abilities in the same order as the registry.
        List<ResourceLocation> group = AbilityGroups.getGroup(new ResourceLocation("mineminenomi", "sorcerer")).getAbilities().stream()
            .map(core -> core.getRegistryName()).toList();
        assertEquals(abilities, group.stream().map(ResourceLocation::m_135815_).toList());
    }

    @Test
    void langFileHoldsEveryNameTheModRegisters() throws IOException {
        Map<String, String> lang = new HashMap<>();
        try (InputStream in = getClass().getResourceAsStream("/assets/froggyaddon/lang/en_us.json")) {
            // Reads each "key": "value" pair with a regex instead of a JSON parser; a value runs
            // up to its next double quote.
            Matcher entry = Pattern.compile("\"([^\"]+)\":\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (entry.find()) lang.put(entry.group(1), entry.group(2));
        }
        // The lower bound of 19 makes the test fail on an emptied or shrunken lang map, which the
        // loop below alone would let pass.
        assertTrue(ModRegistry.getLangMap().size() >= 19);
        ModRegistry.getLangMap().forEach((key, text) -> assertEquals(text, lang.get(key), key));
        // Every entity type and item under the mod namespace needs a name under
        // entity.froggyaddon. or item.froggyaddon. followed by its path, and the assertion message
        // names the one that is missing.
        modEntries(ForgeRegistries.ENTITY_TYPES.key()).forEach(name -> assertNotNull(lang.get("entity.froggyaddon." + name), name));
        modEntries(ForgeRegistries.ITEMS.key()).forEach(name -> assertNotNull(lang.get("item.froggyaddon." + name), name));
    }

    @Test
    void sorcererStyleShowsItsAbilitiesAndTrainsTechnology() {
        FightingStyle style = ModFightingStyles.SORCERER.get();
        CharacterCreatorSelectionInfo book = style.getBookDetails();
        assertEquals(new ResourceLocation("froggyaddon", "textures/gui/icons/sorcerer.png"), book.getIcon());
        assertNotNull(getClass().getResource("/assets/froggyaddon/textures/gui/icons/sorcerer.png"));
        // The book lists eight abilities in its own order, not the registry's, so mage_bomb comes
        // second here. It keeps enchanting_expertise apart as the only bottom entry.
        assertEquals(List.of("fire_stream", "mage_bomb", "sterwater", "telekinesis", "hypnosis", "oxygen_drain", "enchant_broomstick", "storm_of_blades"),
            book.getTopAbilities().stream().map(ability -> ability.getId().m_135815_()).toList());
        assertEquals(List.<RegistryObject<?>>of(EnchantingExpertiseAbility.INSTANCE), List.copyOf(book.getBottomAbilities()));
        assertEquals(TrainingPointType.TECHNOLOGY, style.getTrainingAffinity());
    }

    @Test
    void spawnEggIsOfferedInTheSpawnEggsTab() {
        // Looks up the creative tab with id minecraft:spawn_eggs and requires the trainer spawn
        // egg among its display items.
        assertTrue(Registry.of(Registries.f_279569_).m_7745_(new ResourceLocation("spawn_eggs")).displayItems.stream()
            .anyMatch(stack -> stack.m_41720_() == ModSorcererEntities.SORCERER_TRAINER_SPAWN_EGG.get()));
    }
}
