/*
 * Defines a repeatable quest with a 24-hour cooldown and two objectives. One counts twenty kills
 * that pass the library check SharedKillChecks.HAS_SWORD, and the other asks the player to obtain
 * twenty of one item. Completion unlocks StormOfBladesAbility through the shared event.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import me.rentaro.froggyaddon.abilities.sorcerer.StormOfBladesAbility;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.quests.objectives.KillEntityObjective;
import xyz.pixelatedw.mineminenomi.quests.objectives.ObtainItemObjective;
import xyz.pixelatedw.mineminenomi.quests.objectives.SharedKillChecks;

public class StormOfBladesQuest extends Quest {

    private static final int SWORD_KILLS = 20;
    private static final int BOOK_COUNT = 20;
    public static final RegistryObject<QuestId<StormOfBladesQuest>> INSTANCE = ModRegistry.registerQuest("storm_of_blades_quest", "Storm of Blades Trial", () -> new QuestId.Builder<>(StormOfBladesQuest::new).setRepeatCooldown(WyHelper.hoursToTicks(24)).build());
    private static final Component TITLE_1 = ModRegistry.registerObjectiveTitle(INSTANCE.getId(), 0, "Kill %d enemies while wielding a sword", SWORD_KILLS);
    private static final Component TITLE_2 = ModRegistry.registerObjectiveTitle(INSTANCE.getId(), 1, "Obtain %d books", BOOK_COUNT);
    /**
     * Built without a filter lambda; its kill check is attached in the constructor instead.
     */
    private final KillEntityObjective objective1 = new KillEntityObjective(this, TITLE_1, SWORD_KILLS);
    /**
     * Uses title index 1, and the item comes from a supplier that is read when the objective asks
     * for it.
     */
    private final ObtainItemObjective<Item> objective2 = new ObtainItemObjective<>(this, TITLE_2, BOOK_COUNT, () -> Items.f_42517_);

    public StormOfBladesQuest(QuestId<StormOfBladesQuest> core) {
        super(core);

        // Reuses the library's shared sword check instead of an inline filter, and attaches it
        // before the objective is registered with the quest.
        this.objective1.addCheck(SharedKillChecks.HAS_SWORD);

        super.addObjectives(this.objective1, this.objective2);

        super.addCompleteEvent(SorcererQuestEvents.unlockAbility(StormOfBladesAbility.INSTANCE));
    }
}
