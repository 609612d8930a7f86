/*
 * Defines a repeatable quest with a 24-hour cooldown whose only objective counts three kills. A
 * kill counts only when the attacker is present and m_20096_() returns false for it. Completion
 * unlocks OxygenDrainAbility.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import me.rentaro.froggyaddon.abilities.sorcerer.OxygenDrainAbility;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.quests.objectives.KillEntityObjective;

public class OxygenDrainQuest extends Quest {

    private static final int MIDAIR_KILLS = 3;
    public static final RegistryObject<QuestId<OxygenDrainQuest>> INSTANCE = ModRegistry.registerQuest("oxygen_drain_quest", "Oxygen Drain Trial", () -> new QuestId.Builder<>(OxygenDrainQuest::new).setRepeatCooldown(WyHelper.hoursToTicks(24)).build());
    private static final Component TITLE_1 = ModRegistry.registerObjectiveTitle(INSTANCE.getId(), 0, "Kill %d enemies while mid-air", MIDAIR_KILLS);
    /**
     * The check is on the attacker, not the target, so a kill with a null attacker never counts.
     */
    private final KillEntityObjective objective1 = new KillEntityObjective(this, TITLE_1, MIDAIR_KILLS, (attacker, target, source) -> attacker != null && !attacker.m_20096_());

    public OxygenDrainQuest(QuestId<OxygenDrainQuest> core) {
        super(core);

        super.addObjectives(this.objective1);

        super.addCompleteEvent(SorcererQuestEvents.unlockAbility(OxygenDrainAbility.INSTANCE));
    }
}
