// Stand-in for Mine Mine no Mi's IQuestData: the quests a player has taken.
package xyz.pixelatedw.mineminenomi.data.entity.quest;

import java.util.List;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

public interface IQuestData {
    void addInProgressQuest(Quest quest);

    void removeInProgressQuest(Quest quest);

    List<Quest> getInProgressQuests();

    /** The objectives not yet complete of the quests in progress. */
    List<Objective> getInProgressObjectives();
}
