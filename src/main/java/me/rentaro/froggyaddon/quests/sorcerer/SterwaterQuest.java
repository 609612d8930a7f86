/*
 * Defines a repeatable quest with a 24-hour cooldown that fills as the player spends ticks for
 * which m_5842_() holds, up to ten seconds' worth. A CountdownQuestComponent of length 1 calls
 * onSubmergedTick. onSubmergedTick adds one point for each qualifying tick and syncs quest data to
 * a server player. Completion unlocks SterwaterAbility.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import me.rentaro.froggyaddon.abilities.sorcerer.SterwaterAbility;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.api.quests.components.CountdownQuestComponent;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncQuestDataPacket;

public class SterwaterQuest extends Quest {

    private static final int SECONDS_SUBMERGED = 10;
    /**
     * Progress is counted in ticks, not seconds: the max is secondsToTicks(10), which is 200 at 20
     * ticks a second, while the title shows the seconds value.
     */
    private static final float TICKS_SUBMERGED = WyHelper.secondsToTicks(SECONDS_SUBMERGED);
    public static final RegistryObject<QuestId<SterwaterQuest>> INSTANCE = ModRegistry.registerQuest("sterwater_quest", "Sterwater Trial", () -> new QuestId.Builder<>(SterwaterQuest::new).setRepeatCooldown(WyHelper.hoursToTicks(24)).build());
    private static final Component TITLE_1 = ModRegistry.registerObjectiveTitle(INSTANCE.getId(), 0, "Spend %d seconds submerged in water", SECONDS_SUBMERGED);
    private final Objective objective1 = new Objective(this, TITLE_1);
    // Fires every tick; each submerged tick adds one point of progress
    private final CountdownQuestComponent submergedTick = new CountdownQuestComponent(this.objective1, 1).addFinishCountdownEvent(this::onSubmergedTick);

    public SterwaterQuest(QuestId<SterwaterQuest> core) {
        super(core);

        this.objective1.setMaxProgress(TICKS_SUBMERGED);
        this.objective1.addComponent(this.submergedTick);

        super.addObjectives(this.objective1);

        super.addCompleteEvent(SorcererQuestEvents.unlockAbility(SterwaterAbility.INSTANCE));
    }

    private void onSubmergedTick(Player player, Objective objective) {

        // Ticks that fail this check add nothing but do not reset progress, so the ten seconds
        // need not be continuous.
        if (!player.m_5842_()) {
            return;
        }

        // Updates the objective handed in by the component, which here is objective1.
        objective.alterProgress(player, 1);

        if (player instanceof ServerPlayer sp) {
            ModNetwork.sendTo(new SSyncQuestDataPacket(sp), sp);
        }
    }
}
