/*
 * Forces the eight sorcerer quest classes to initialize so that their quest registrations are
 * queued before the quest registry event fires.
 */
package me.rentaro.froggyaddon.init;

import me.rentaro.froggyaddon.quests.sorcerer.EnchantBroomstickQuest;
import me.rentaro.froggyaddon.quests.sorcerer.FireStreamQuest;
import me.rentaro.froggyaddon.quests.sorcerer.HypnosisQuest;
import me.rentaro.froggyaddon.quests.sorcerer.MageBombQuest;
import me.rentaro.froggyaddon.quests.sorcerer.OxygenDrainQuest;
import me.rentaro.froggyaddon.quests.sorcerer.SterwaterQuest;
import me.rentaro.froggyaddon.quests.sorcerer.StormOfBladesQuest;
import me.rentaro.froggyaddon.quests.sorcerer.TelekinesisQuest;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.quests.QuestId;

public class ModSorcererQuests {
    /**
     * The locals are never read; each assignment only reads a static field, which is enough to
     * initialize that field's class.
     */
    public static void init() {
        // Touching each INSTANCE loads the quest classes so their registrations run.
        RegistryObject<QuestId<FireStreamQuest>> _fireStream = FireStreamQuest.INSTANCE;
        RegistryObject<QuestId<SterwaterQuest>> _sterwater = SterwaterQuest.INSTANCE;
        RegistryObject<QuestId<MageBombQuest>> _mageBomb = MageBombQuest.INSTANCE;
        RegistryObject<QuestId<TelekinesisQuest>> _telekinesis = TelekinesisQuest.INSTANCE;
        RegistryObject<QuestId<HypnosisQuest>> _hypnosis = HypnosisQuest.INSTANCE;
        RegistryObject<QuestId<OxygenDrainQuest>> _oxygenDrain = OxygenDrainQuest.INSTANCE;
        RegistryObject<QuestId<EnchantBroomstickQuest>> _broomstick = EnchantBroomstickQuest.INSTANCE;
        // There are eight quests against the nine abilities in ModAbilities;
        // EnchantingExpertiseAbility has no quest loaded here.
        RegistryObject<QuestId<StormOfBladesQuest>> _stormBlades = StormOfBladesQuest.INSTANCE;
    }
}
