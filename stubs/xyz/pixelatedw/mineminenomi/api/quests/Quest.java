// Stand-in for Mine Mine no Mi's Quest: its objectives, and what happens once all are complete.
package xyz.pixelatedw.mineminenomi.api.quests;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;
import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;

public abstract class Quest {
    private final QuestId<?> core;
    private final List<Objective> objectives = new ArrayList<>();
    private final List<ICompleteQuestEvent> completeEvents = new ArrayList<>();

    public Quest(QuestId<?> core) {
        this.core = core;
    }

    public QuestId<?> getCore() {
        return this.core;
    }

    public void addObjectives(Objective... objectives) {
        this.objectives.addAll(List.of(objectives));
    }

    public List<Objective> getObjectives() {
        return this.objectives;
    }

    public void addCompleteEvent(ICompleteQuestEvent event) {
        this.completeEvents.add(event);
    }

    /** Once every objective is complete the quest leaves those in progress and runs its complete events. */
    public void checkComplete(Player player) {
        if (!this.objectives.stream().allMatch(Objective::isComplete)) return;
        QuestCapability.get(player).ifPresent(data -> data.removeInProgressQuest(this));
        this.completeEvents.forEach(event -> event.check(player));
    }

    public interface ICompleteQuestEvent {
        void check(Player player);
    }
}
