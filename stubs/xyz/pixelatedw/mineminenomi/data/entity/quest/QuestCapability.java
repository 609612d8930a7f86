// Stand-in for Mine Mine no Mi's QuestCapability: each player's quest data.
package xyz.pixelatedw.mineminenomi.data.entity.quest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

public class QuestCapability implements IQuestData {
    private static final Map<Player, QuestCapability> DATA = new WeakHashMap<>();
    private final List<Quest> inProgress = new ArrayList<>();

    public static Optional<IQuestData> get(Player player) {
        return Optional.of(DATA.computeIfAbsent(player, p -> new QuestCapability()));
    }

    /** Hands something that happened to the player to each of its objectives in progress. */
    public static void forEachObjective(Player player, Consumer<Objective> action) {
        get(player).ifPresent(data -> data.getInProgressObjectives().forEach(action));
    }

    @Override
    public void addInProgressQuest(Quest quest) {
        this.inProgress.add(quest);
    }

    @Override
    public void removeInProgressQuest(Quest quest) {
        this.inProgress.remove(quest);
    }

    @Override
    public List<Quest> getInProgressQuests() {
        return List.copyOf(this.inProgress);
    }

    @Override
    public List<Objective> getInProgressObjectives() {
        return this.inProgress.stream().flatMap(quest -> quest.getObjectives().stream()).filter(objective -> !objective.isComplete()).toList();
    }
}
