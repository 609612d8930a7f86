// Stand-in for Mine Mine no Mi's TrainerEntity: an NPC that offers quests.
package xyz.pixelatedw.mineminenomi.entities.mobs;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.quests.QuestId;

public abstract class TrainerEntity extends OPEntity {
    protected static final List<QuestId<?>> EMPTY = List.of();

    protected TrainerEntity(EntityType<? extends TrainerEntity> type, Level level) {
        super(type, level);
    }

    public abstract List<QuestId<?>> getAvailableQuests(Player player);
}
