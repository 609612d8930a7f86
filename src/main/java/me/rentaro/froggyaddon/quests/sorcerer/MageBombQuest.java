/*
 * Defines a repeatable quest with a 24-hour cooldown and two objectives. One counts three kills
 * whose damage source carries the DamageTypeTags tag f_268415_, and the other asks the player to
 * obtain twenty of one item. Completion runs the shared event that unlocks MageBombAbility.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import me.rentaro.froggyaddon.abilities.sorcerer.MageBombAbility;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.quests.objectives.KillEntityObjective;
import xyz.pixelatedw.mineminenomi.quests.objectives.ObtainItemObjective;

public class MageBombQuest extends Quest {

    private static final int EXPLOSION_KILLS = 3;
    private static final int GUNPOWDER_COUNT = 20;
    public static final RegistryObject<QuestId<MageBombQuest>> INSTANCE = ModRegistry.registerQuest("mage_bomb_quest", "Mage Bomb Trial", () -> new QuestId.Builder<>(MageBombQuest::new).setRepeatCooldown(WyHelper.hoursToTicks(24)).build());
    private static final Component TITLE_1 = ModRegistry.registerObjectiveTitle(INSTANCE.getId(), 0, "Kill %d enemies with an explosion", EXPLOSION_KILLS);
    /**
     * The second title uses index 1, which keeps its key apart from the kill objective's index 0.
     */
    private static final Component TITLE_2 = ModRegistry.registerObjectiveTitle(INSTANCE.getId(), 1, "Obtain %d gunpowder", GUNPOWDER_COUNT);
    /**
     * Only the damage source is checked; the attacker and the target are not looked at.
     */
    private final KillEntityObjective objective1 = new KillEntityObjective(this, TITLE_1, EXPLOSION_KILLS, (attacker, target, source) -> source.m_269533_(DamageTypeTags.f_268415_));
    /**
     * The item comes from a supplier lambda, so the Items field is read when the objective asks
     * for it rather than at construction.
     */
    private final ObtainItemObjective<Item> objective2 = new ObtainItemObjective<>(this, TITLE_2, GUNPOWDER_COUNT, () -> Items.f_42403_);

    public MageBombQuest(QuestId<MageBombQuest> core) {
        super(core);

        super.addObjectives(this.objective1, this.objective2);

        super.addCompleteEvent(SorcererQuestEvents.unlockAbility(MageBombAbility.INSTANCE));
    }
}
