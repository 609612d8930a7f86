/*
 * Defines a repeatable quest with a 24-hour cooldown whose objective counts three uses of
 * potion-type items. A UseItemQuestComponent forwards each item use to useItem. useItem filters by
 * item and use duration, then adds one point and syncs quest data to a server player. Completion
 * unlocks HypnosisAbility through the shared event.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import me.rentaro.froggyaddon.abilities.sorcerer.HypnosisAbility;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.api.quests.components.UseItemQuestComponent;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncQuestDataPacket;

public class HypnosisQuest extends Quest {

    /**
     * Sets both the objective's max progress and the count shown in the title.
     */
    private static final int POTIONS_DRUNK = 3;
    public static final RegistryObject<QuestId<HypnosisQuest>> INSTANCE = ModRegistry.registerQuest("hypnosis_quest", "Hypnosis Trial", () -> new QuestId.Builder<>(HypnosisQuest::new).setRepeatCooldown(WyHelper.hoursToTicks(24)).build());
    private static final Component TITLE_1 = ModRegistry.registerObjectiveTitle(INSTANCE.getId(), 0, "Drink %d potions", POTIONS_DRUNK);
    private final Objective objective1 = new Objective(this, TITLE_1);
    private final UseItemQuestComponent useItemComp = new UseItemQuestComponent(this.objective1).addUseEvent(this::useItem);

    public HypnosisQuest(QuestId<HypnosisQuest> core) {
        super(core);

        this.objective1.setMaxProgress(POTIONS_DRUNK);
        this.objective1.addComponents(this.useItemComp);

        super.addObjectives(this.objective1);

        super.addCompleteEvent(SorcererQuestEvents.unlockAbility(HypnosisAbility.INSTANCE));
    }

    private void useItem(Player player, ItemStack stack, int useDuration, Objective objective) {
        // Any PotionItem, including subclasses, counts, plus two further items compared by
        // identity.
        boolean isPotionItem = stack.m_41720_() instanceof PotionItem || stack.m_41720_() == Items.f_42736_ || stack.m_41720_() == Items.f_42739_;
        if (!isPotionItem) {
            return;
        }

        // Calls that report a non-zero duration are ignored, so only a call with useDuration 0
        // adds progress.
        if (useDuration != 0) {
            return;
        }

        // Each counted use adds exactly 1, so three qualifying uses reach the max of 3.
        this.objective1.alterProgress(player, 1);

        if (player instanceof ServerPlayer sp) {
            ModNetwork.sendTo(new SSyncQuestDataPacket(sp), sp);
        }
    }
}
