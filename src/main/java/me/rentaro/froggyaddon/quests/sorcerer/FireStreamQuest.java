/*
 * Defines a repeatable quest with a 24-hour cooldown whose only objective counts five kills that
 * pass a filter on the killed entity. Finishing it runs the shared event that unlocks
 * FireStreamAbility.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import me.rentaro.froggyaddon.abilities.sorcerer.FireStreamAbility;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.quests.objectives.KillEntityObjective;

public class FireStreamQuest extends Quest {

    /**
     * Serves as both the kill target and the number in the objective title, so changing it keeps
     * the two in step.
     */
    private static final int BURNING_KILLS = 5;
    public static final RegistryObject<QuestId<FireStreamQuest>> INSTANCE = ModRegistry.registerQuest("fire_stream_quest", "Fire Stream Trial", () -> new QuestId.Builder<>(FireStreamQuest::new).setRepeatCooldown(WyHelper.hoursToTicks(24)).build());
    private static final Component TITLE_1 = ModRegistry.registerObjectiveTitle(INSTANCE.getId(), 0, "Kill %d enemies while they are on fire", BURNING_KILLS);
    /**
     * The filter rejects a null target before calling m_6060_() on it, and kills that fail the
     * filter do not count.
     */
    private final KillEntityObjective objective1 = new KillEntityObjective(this, TITLE_1, BURNING_KILLS, (attacker, target, source) -> target != null && target.m_6060_());

    public FireStreamQuest(QuestId<FireStreamQuest> core) {
        super(core);

        super.addObjectives(this.objective1);

        super.addCompleteEvent(SorcererQuestEvents.unlockAbility(FireStreamAbility.INSTANCE));
    }
}
