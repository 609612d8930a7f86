/*
 * Defines a repeatable quest with a 24-hour cooldown whose objective counts three enchantments and
 * has no component attached. Progress comes only from the static onPlayerEnchanted, which
 * TelekinesisQuestEvents calls. It scans the player's in-progress objectives for this quest's
 * objective, adds one point and syncs quest data. Completion unlocks TelekinesisAbility.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import me.rentaro.froggyaddon.abilities.sorcerer.TelekinesisAbility;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;
import xyz.pixelatedw.mineminenomi.data.entity.quest.IQuestData;
import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncQuestDataPacket;

public class TelekinesisQuest extends Quest {

    private static final int ENCHANTMENTS_TO_PERFORM = 3;
    public static final RegistryObject<QuestId<TelekinesisQuest>> INSTANCE = ModRegistry.registerQuest("telekinesis_quest", "Telekinesis Trial", () -> new QuestId.Builder<>(TelekinesisQuest::new).setRepeatCooldown(WyHelper.hoursToTicks(24)).build());
    private static final Component TITLE_1 = ModRegistry.registerObjectiveTitle(INSTANCE.getId(), 0, "Enchant %d items at an enchanting table", ENCHANTMENTS_TO_PERFORM);
    private final Objective objective1 = new Objective(this, TITLE_1);

    public TelekinesisQuest(QuestId<TelekinesisQuest> core) {
        super(core);

        this.objective1.setMaxProgress(ENCHANTMENTS_TO_PERFORM);
        super.addObjectives(this.objective1);

        super.addCompleteEvent(SorcererQuestEvents.unlockAbility(TelekinesisAbility.INSTANCE));
    }

    /**
     * Package-private, so only classes in this package, such as the XP event handler, can report
     * an enchantment.
     */
    static void onPlayerEnchanted(Player player) {
        IQuestData data = QuestCapability.get(player).orElse(null);
        // A player with no quest data is ignored.
        if (data == null) {

            return;
        }

        for (Objective obj : data.getInProgressObjectives()) {

            // The pattern binding gives access to the owning quest instance, so its own objective1
            // can be compared next.
            if (!(obj.getParent() instanceof TelekinesisQuest tq)) {
                continue;
            }
            // The identity check lets only the enchant objective of that quest instance advance.
            if (obj != tq.objective1) {
                continue;
            }

            // Adds one point per call, so three reported enchantments fill the max of 3.
            obj.alterProgress(player, 1);

            if (player instanceof ServerPlayer sp) {
                ModNetwork.sendTo(new SSyncQuestDataPacket(sp), sp);
            }
        }
    }
}
