/*
 * Defines a repeatable quest with a 24-hour repeat cooldown whose single objective fills with
 * damage the player takes from one particular source, up to 100 points. A
 * DamageTakenQuestComponent on the objective passes each hit to onDamage. onDamage filters by
 * source, adds the damage to progress and pushes quest data to a server player. Completing the
 * quest runs the shared unlock event for EnchantBroomstickAbility.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import me.rentaro.froggyaddon.abilities.sorcerer.EnchantBroomstickAbility;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.api.quests.components.DamageTakenQuestComponent;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncQuestDataPacket;

public class EnchantBroomstickQuest extends Quest {

    /**
     * Serves as both the objective's max progress and the number in the title, which casts it to
     * int, so 100F shows as 100.
     */
    private static final float FALL_DAMAGE_TOTAL = 100F;
    public static final RegistryObject<QuestId<EnchantBroomstickQuest>> INSTANCE = ModRegistry.registerQuest("enchant_broomstick_quest", "Broomstick Trial", () -> new QuestId.Builder<>(EnchantBroomstickQuest::new).setRepeatCooldown(WyHelper.hoursToTicks(24)).build());
    private static final Component TITLE_1 = ModRegistry.registerObjectiveTitle(INSTANCE.getId(), 0, "Take a total of %d fall damage", (int) FALL_DAMAGE_TOTAL);
    private final Objective objective1 = new Objective(this, TITLE_1);
    /**
     * Field initialisers run in declaration order, so objective1 already exists when this
     * component is built around it.
     */
    private final DamageTakenQuestComponent damageComp = new DamageTakenQuestComponent(this.objective1).addOnDamageEvent(this::onDamage);

    public EnchantBroomstickQuest(QuestId<EnchantBroomstickQuest> core) {
        super(core);

        this.objective1.setMaxProgress(FALL_DAMAGE_TOTAL);
        this.objective1.addComponents(this.damageComp);

        super.addObjectives(this.objective1);

        super.addCompleteEvent(SorcererQuestEvents.unlockAbility(EnchantBroomstickAbility.INSTANCE));
    }

    /**
     * Damage is added as the raw float, so progress can be fractional; hits of 3.5 and 6.5 add 10
     * towards the 100 total.
     */
    private void onDamage(Player target, DamageSource source, float damage, Objective objective) {
        // Only fall damage counts towards the total
        if (source != target.m_269291_().m_268989_()) {
            return;
        }

        // Progress is added to objective1 directly, and the objective parameter goes unused.
        this.objective1.alterProgress(target, damage);

        // Only a ServerPlayer is sent a sync packet, which carries the new progress to that
        // player's client.
        if (target instanceof ServerPlayer sp) {
            ModNetwork.sendTo(new SSyncQuestDataPacket(sp), sp);
        }
    }
}
