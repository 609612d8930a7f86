/*
 * Defines a civilian human trainer with the sorcerer fighting style and offers every player the
 * same fixed list of sorcerer quests. Goal registration also sets the entity's stats capability
 * (faction, race, style, doriki and a random belly amount) and adds a retaliation target goal.
 * createAttributes layers fixed base values over the common OPEntity attribute set.
 * getAvailableQuests returns an empty list when the player has no quest data, and otherwise a new
 * list of eight quest ids.
 */
package me.rentaro.froggyaddon.entities.sorcerer;

import java.util.ArrayList;
import java.util.List;

import me.rentaro.froggyaddon.init.ModFightingStyles;
import me.rentaro.froggyaddon.init.ModSorcererQuests;
import me.rentaro.froggyaddon.quests.sorcerer.EnchantBroomstickQuest;
import me.rentaro.froggyaddon.quests.sorcerer.FireStreamQuest;
import me.rentaro.froggyaddon.quests.sorcerer.HypnosisQuest;
import me.rentaro.froggyaddon.quests.sorcerer.MageBombQuest;
import me.rentaro.froggyaddon.quests.sorcerer.OxygenDrainQuest;
import me.rentaro.froggyaddon.quests.sorcerer.SterwaterQuest;
import me.rentaro.froggyaddon.quests.sorcerer.StormOfBladesQuest;
import me.rentaro.froggyaddon.quests.sorcerer.TelekinesisQuest;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.data.entity.quest.IQuestData;
import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.entities.mobs.TrainerEntity;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModRaces;

public class SorcererTrainerEntity extends TrainerEntity {

    public SorcererTrainerEntity(EntityType<SorcererTrainerEntity> type, Level world) {
        super(type, world);
    }

    @Override
    public void m_8099_() {
        // The parent's goals are registered first, and this method then adds its own stat setup
        // and target goal.
        super.m_8099_();

        // Stats are written only if the capability is present, and nothing happens otherwise.
        EntityStatsCapability.get(this).ifPresent(props -> {
            props.setFaction(ModFactions.CIVILIAN.get());
            props.setRace(ModRaces.HUMAN.get());
            props.setFightingStyle(ModFightingStyles.SORCERER.get());
            props.setDoriki(100);
            // Belly is 10 plus a rounded random value from randomWithRange(0, 100), so it starts
            // at 10 or more.
            props.setBelly(10L + Math.round(WyHelper.randomWithRange(0, 100)));
        });

        // Retaliation targeting is added at priority 2, so the trainer fights back against
        // whatever hurt it.
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // These fixed values override the base builder's values for the same attributes, and the
        // toughness value comes from the mod's own attribute registry.
        return OPEntity.createAttributes()
                .m_22268_(Attributes.f_22277_, 35.0D)
                .m_22268_(Attributes.f_22279_, 0.24D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22268_(ModAttributes.TOUGHNESS.get(), 12.0D);
    }

    public List<QuestId<?>> getAvailableQuests(Player player) {
        // The quest data is used only as a presence check. Quest progress does not filter the
        // list.
        IQuestData data = QuestCapability.get(player).orElse(null);
        if (data == null) {
            return EMPTY;
        }
        // ModSorcererQuests.init() is called each time before the INSTANCE suppliers are read.
        ModSorcererQuests.init();
        // A fresh list is built on every call in a fixed order, and callers get their own mutable
        // copy.
        List<QuestId<?>> quests = new ArrayList<>();
        quests.add(FireStreamQuest.INSTANCE.get());
        quests.add(SterwaterQuest.INSTANCE.get());
        quests.add(MageBombQuest.INSTANCE.get());
        quests.add(TelekinesisQuest.INSTANCE.get());
        quests.add(HypnosisQuest.INSTANCE.get());
        quests.add(OxygenDrainQuest.INSTANCE.get());
        quests.add(EnchantBroomstickQuest.INSTANCE.get());
        quests.add(StormOfBladesQuest.INSTANCE.get());
        return quests;
    }
}
