/*
 * Builds the sorcerer ability set from nine ability singletons and, when init is called, publishes
 * it as a standalone group in the host mod's ability groups. The set is created while this class
 * initializes, so each listed ability class is loaded the first time this class is touched.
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

import xyz.pixelatedw.mineminenomi.api.abilities.AbilitySet;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityGroups;

public class ModAbilities {
    /**
     * The order here is the order handed to the set; ModFightingStyles lists the same nine but
     * splits off the last one into a separate list.
     */
    public static final AbilitySet SORCERER_ABILITIES = new AbilitySet(
            FireStreamAbility.INSTANCE,
            SterwaterAbility.INSTANCE,
            MageBombAbility.INSTANCE,
            TelekinesisAbility.INSTANCE,
            HypnosisAbility.INSTANCE,
            OxygenDrainAbility.INSTANCE,
            EnchantBroomstickAbility.INSTANCE,
            StormOfBladesAbility.INSTANCE,
            EnchantingExpertiseAbility.INSTANCE);

    public static void init() {
        addAbilityGroup("sorcerer", SORCERER_ABILITIES);
    }

    /**
     * The group id is placed in the mineminenomi namespace, not froggyaddon, so init with
     * "sorcerer" produces mineminenomi:sorcerer.
     */
    private static void addAbilityGroup(String name, AbilitySet set) {
        AbilityGroups.addStandaloneGroup(ResourceLocation.fromNamespaceAndPath("mineminenomi", name), set);
    }
}
