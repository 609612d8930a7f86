// Stand-in for Mine Mine no Mi's objective components: each hears of the game's happenings it cares for.
package xyz.pixelatedw.mineminenomi.api.quests.components;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

public abstract class ObjectiveComponent {
    protected final Objective objective;

    protected ObjectiveComponent(Objective objective) {
        this.objective = objective;
    }

    public void tick(Player player) {
    }

    public void onDamageTaken(Player player, DamageSource source, float amount) {
    }

    public void onUseItem(Player player, ItemStack stack, int duration) {
    }
}
