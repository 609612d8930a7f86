/*
 * Listens on the Forge event bus for player level changes. When a player loses levels while
 * player.f_36096_ holds an EnchantmentMenu, it reports one enchantment to TelekinesisQuest.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "froggyaddon")
public final class TelekinesisQuestEvents {

    private TelekinesisQuestEvents() {
    }

    @SubscribeEvent
    public static void onPlayerXpLevelChange(PlayerXpEvent.LevelChange event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) {
            return;
        }

        // Level changes are ignored unless player.f_36096_ holds an EnchantmentMenu.
        if (!(player.f_36096_ instanceof EnchantmentMenu)) {
            return;
        }

        // Enchanting spends levels, so only a level decrease counts
        if (event.getLevels() >= 0) {

            return;
        }

        // A decrease of any size counts as one enchantment; a getLevels() of -3 adds one point.
        TelekinesisQuest.onPlayerEnchanted(player);
    }
}
