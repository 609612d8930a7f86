// Stand-in for Mine Mine no Mi's DamageTakenQuestComponent.
package xyz.pixelatedw.mineminenomi.api.quests.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

public class DamageTakenQuestComponent extends ObjectiveComponent {
    private final List<IOnDamage> events = new ArrayList<>();

    public DamageTakenQuestComponent(Objective objective) {
        super(objective);
    }

    public DamageTakenQuestComponent addOnDamageEvent(IOnDamage event) {
        this.events.add(event);
        return this;
    }

    @Override
    public void onDamageTaken(Player player, DamageSource source, float amount) {
        this.events.forEach(event -> event.onDamage(player, source, amount, this.objective));
    }

    public interface IOnDamage {
        void onDamage(Player target, DamageSource source, float damage, Objective objective);
    }
}
