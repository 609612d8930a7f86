// Stand-in for Mine Mine no Mi's UseItemQuestComponent.
package xyz.pixelatedw.mineminenomi.api.quests.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

public class UseItemQuestComponent extends ObjectiveComponent {
    private final List<IUseItem> events = new ArrayList<>();

    public UseItemQuestComponent(Objective objective) {
        super(objective);
    }

    public UseItemQuestComponent addUseEvent(IUseItem event) {
        this.events.add(event);
        return this;
    }

    @Override
    public void onUseItem(Player player, ItemStack stack, int duration) {
        this.events.forEach(event -> event.use(player, stack, duration, this.objective));
    }

    public interface IUseItem {
        void use(Player player, ItemStack stack, int duration, Objective objective);
    }
}
