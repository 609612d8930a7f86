/*
 * Defines a passive STYLE ability whose class holds only its registered core and an unlock rule.
 * The effects it names are worked by EnchantingExpertiseEvents, which asks the ability capability
 * whether a player has this passive.
 */
package me.rentaro.froggyaddon.abilities.sorcerer;

import me.rentaro.froggyaddon.init.ModFightingStyles;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

/**
 * Passive Sorcerer ability. Its effects (stronger enchantments offered at the table and
 * a partial XP level refund) are applied in EnchantingExpertiseEvents.
 *
 * Unlocked only by entities using the Sorcerer fighting style.
 */
public class EnchantingExpertiseAbility extends PassiveAbility {

    /**
     * The 25% in the description text is not read from anywhere; the event handlers hold their own
     * numbers, so changing one side alone leaves the tooltip wrong.
     */
    public static final RegistryObject<AbilityCore<EnchantingExpertiseAbility>> INSTANCE = ModRegistry.registerAbility(
        "enchanting_expertise",
        "Enchanting Expertise",
        (id, name) -> {
            Component[] desc = AbilityHelper.registerDescriptionText("froggyaddon", id,
                ImmutablePair.of("Passive — enchantments offered at the table come out stronger, and each enchant costs 25% fewer XP levels.", null));
            return new AbilityCore.Builder(id, name, AbilityCategory.STYLE, AbilityType.PASSIVE, EnchantingExpertiseAbility::new)
                .addDescriptionLine(desc)
                .setUnlockCheck(EnchantingExpertiseAbility::canUnlock)
                .build("froggyaddon");
        });

    public EnchantingExpertiseAbility(AbilityCore<EnchantingExpertiseAbility> core) {
        super(core);
    }

    private static boolean canUnlock(LivingEntity entity) {
        // A missing stats capability or no fighting style leaves an empty Optional and returns
        // false; otherwise the style must equal the registered SORCERER entry.
        return EntityStatsCapability.get(entity)
            .flatMap(stats -> stats.getFightingStyle())
            .map(fs -> fs.equals(ModFightingStyles.SORCERER.get()))
            .orElse(false);
    }
}
