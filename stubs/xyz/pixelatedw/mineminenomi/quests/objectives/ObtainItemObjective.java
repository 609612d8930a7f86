// Stand-in for Mine Mine no Mi's ObtainItemObjective: its progress is the count of the item the player holds.
package xyz.pixelatedw.mineminenomi.quests.objectives;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

public class ObtainItemObjective<T extends Item> extends Objective {
    private final Supplier<T> item;

    public ObtainItemObjective(Quest parent, Component title, int count, Supplier<T> item) {
        super(parent, title);
        this.setMaxProgress(count);
        this.item = item;
    }

    @Override
    public void tick(Player player) {
        super.tick(player);
        this.setProgress(player, player.m_150109_().m_18947_(this.item.get()));
    }
}
