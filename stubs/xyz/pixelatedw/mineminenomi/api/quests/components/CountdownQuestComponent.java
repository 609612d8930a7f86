// Stand-in for Mine Mine no Mi's CountdownQuestComponent: its events run each time the countdown runs out, then it restarts.
package xyz.pixelatedw.mineminenomi.api.quests.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

public class CountdownQuestComponent extends ObjectiveComponent {
    private final List<IFinishCountdown> events = new ArrayList<>();
    private final int countdown;
    private int remaining;

    public CountdownQuestComponent(Objective objective, int countdown) {
        super(objective);
        this.countdown = countdown;
        this.remaining = countdown;
    }

    public CountdownQuestComponent addFinishCountdownEvent(IFinishCountdown event) {
        this.events.add(event);
        return this;
    }

    @Override
    public void tick(Player player) {
        if (--this.remaining > 0) return;
        this.remaining = this.countdown;
        this.events.forEach(event -> event.finish(player, this.objective));
    }

    public interface IFinishCountdown {
        void finish(Player player, Objective objective);
    }
}
