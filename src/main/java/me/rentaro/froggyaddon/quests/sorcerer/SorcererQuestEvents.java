/*
 * Builds the completion callback shared by the sorcerer quests. Given an ability reference, it
 * returns an event that unlocks that ability for the player the first time the quest completes.
 * The event then syncs ability data to a server player and shows a short message. The class has
 * only static members and a private constructor.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

public final class SorcererQuestEvents {

    private SorcererQuestEvents() {
    }

    public static Quest.ICompleteQuestEvent unlockAbility(RegistryObject<? extends AbilityCore<?>> abilityRef) {
        return player -> {

            // The reference is resolved when the event fires, not when unlockAbility is called,
            // and a null result aborts the unlock.
            AbilityCore<?> core = abilityRef.get();
            if (core == null) {
                return;
            }

            AbilityCapability.get(player).ifPresent(props -> {
                // An ability that is already unlocked is skipped, so repeating a quest sends no
                // second sync or message.
                if (props.hasUnlockedAbility(core)) {
                    return;
                }
                props.addUnlockedAbility(core, AbilityUnlock.COMMAND);

                if (player instanceof ServerPlayer sp) {
                    ModNetwork.sendTo(new SSyncAbilityDataPacket(sp), sp);
                }

                // The message is "Unlocked " in gray followed by a copy of the ability's localized
                // name in aqua, passed with the flag true.
                player.m_5661_(Component.m_237113_("Unlocked ")
                                         .m_130940_(ChatFormatting.GRAY)
                                         .m_7220_(core.getLocalizedName().m_6881_().m_130940_(ChatFormatting.AQUA)), true);
            });
        };
    }
}
