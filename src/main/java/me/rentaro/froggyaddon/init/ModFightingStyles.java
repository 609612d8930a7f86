/*
 * Registers the sorcerer fighting style through ModRegistry, which also records the lang key
 * style.froggyaddon.sorcerer with the text Sorcerer. The style object is built lazily by the
 * supplier when the registry fires, pairing a character-creator page with the mod's ability
 * singletons and a training affinity.
 */
package me.rentaro.froggyaddon.init;

import me.rentaro.froggyaddon.abilities.sorcerer.EnchantBroomstickAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.EnchantingExpertiseAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.FireStreamAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.HypnosisAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.MageBombAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.OxygenDrainAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.SterwaterAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.StormOfBladesAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.TelekinesisAbility;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.CharacterCreatorSelectionInfo;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;

public class ModFightingStyles {
    private static final ResourceLocation SORCERER_ICON = ResourceLocation.fromNamespaceAndPath("froggyaddon", "textures/gui/icons/sorcerer.png");

    /**
     * This call runs when the class initializes, so init exists only to force that load before the
     * fighting style registry event.
     */
    public static final RegistryObject<FightingStyle> SORCERER = ModRegistry.registerStyle("sorcerer", "Sorcerer", () -> {
        CharacterCreatorSelectionInfo info = new CharacterCreatorSelectionInfo(SORCERER_ICON, 100);
        // Eight abilities go in the top list and one in the bottom list; together they are the
        // same nine as the ability group in ModAbilities.
        info.addTopAbilities(
                FireStreamAbility.INSTANCE,
                MageBombAbility.INSTANCE,
                SterwaterAbility.INSTANCE,
                TelekinesisAbility.INSTANCE,
                HypnosisAbility.INSTANCE,
                OxygenDrainAbility.INSTANCE,
                EnchantBroomstickAbility.INSTANCE,
                StormOfBladesAbility.INSTANCE);
        info.addBottomAbilities(
                EnchantingExpertiseAbility.INSTANCE);
        return new FightingStyle().setBookDetails(info).setTrainingAffinity(TrainingPointType.TECHNOLOGY);
    });

    public static void init() {
    }
}
