/*
 * Checks the sorcerer passive at the enchanting table: only the sorcerer style unlocks it, an
 * offer's level rises when the closest player with an open enchantment menu has the passive, and
 * part of the levels a sorcerer loses are returned. A player counts as enchanting only while the
 * enchanting helper has set its f_36096_ to an EnchantmentMenu.
 */
package me.rentaro.froggyaddon.abilities.sorcerer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.rentaro.froggyaddon.TestGame;
import me.rentaro.froggyaddon.init.ModFightingStyles;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

class EnchantingExpertiseTest {
    /**
     * Each test gets a fresh game, since JUnit builds a new instance for every test method.
     */
    private final TestGame game = new TestGame();

    @Test
    void onlyTheSorcererStyleUnlocksIt() {
        assertTrue(unlocked(withStyle(game.player(0, 0, 0, 0F), ModFightingStyles.SORCERER.get())));
        assertFalse(unlocked(withStyle(game.player(0, 0, 0, 0F), new FightingStyle())));
        // A null style must also leave the passive locked instead of failing.
        assertFalse(unlocked(withStyle(game.player(0, 0, 0, 0F), null)));
    }

    @Test
    void closestEnchanterWithThePassiveStrengthensOffers() {
        Player sorcerer = enchanting(withStyle(game.player(3, 0, 0, 0F), ModFightingStyles.SORCERER.get()));
        Player plain = game.player(1, 0, 0, 0F);
        // The sorcerer at x = 3 has a menu and the plain player at x = 1 has none, so the sorcerer
        // decides: 1 becomes 2 and 8 becomes 10, while 30 and 0 stay as they are.
        assertEquals(2, offer(game.level, 1));
        assertEquals(10, offer(game.level, 8));
        assertEquals(30, offer(game.level, 30));
        assertEquals(0, offer(game.level, 0));

        // The plain player at x = 1 is now the closer enchanter and has no passive, so 8 stays 8
        // even though the sorcerer is still enchanting.
        enchanting(plain);
        assertEquals(8, offer(game.level, 8));
        plain.f_36096_ = null;
        sorcerer.f_36096_ = null;
        assertEquals(8, offer(game.level, 8));
        // With a menu again but 20 blocks away, the sorcerer no longer raises the offer.
        enchanting(sorcerer).m_7678_(20, 0, 0, 0F, 0F);
        assertEquals(8, offer(game.level, 8));

        // In a client-side level the offer stays at 8 even with a sorcerer enchanting in it.
        Level client = new Level(true, 0L) { };
        client.m_7967_(enchanting(withStyle(new Player(client) { }, ModFightingStyles.SORCERER.get())));
        assertEquals(8, offer(client, 8));
    }

    @Test
    void passiveRefundsAQuarterOfLevelsSpentAtTheTable() {
        Player sorcerer = enchanting(withStyle(game.player(0, 0, 0, 0F), ModFightingStyles.SORCERER.get()));
        // Starting from 30 levels: a change of -3 gives back 1 (28), -10 gives back 3 (23), -1
        // gives back nothing (29), and a gain of 4 is left alone (34).
        assertEquals(28, levelsAfter(sorcerer, -3));
        assertEquals(23, levelsAfter(sorcerer, -10));
        assertEquals(29, levelsAfter(sorcerer, -1));
        assertEquals(34, levelsAfter(sorcerer, 4));
        // There is no refund for a non-sorcerer, or for a sorcerer whose menu has been closed.
        assertEquals(20, levelsAfter(enchanting(game.player(0, 0, 0, 0F)), -10));
        sorcerer.f_36096_ = null;
        assertEquals(20, levelsAfter(sorcerer, -10));
    }

    @Test
    void passiveRefundsTheLevelsAnEnchantAtTheTableSpends() {
        Player sorcerer = withStyle(game.player(0, 0, 0, 0F), ModFightingStyles.SORCERER.get());
        Player plain = game.player(0, 0, 0, 0F);
        for (Player player : new Player[] {sorcerer, plain}) {
            player.f_36078_ = 30;
            EnchantmentMenu table = (EnchantmentMenu) enchanting(player).f_36096_;
            table.f_39446_[2] = 30;
            game.tick(1);
            assertTrue(table.m_6366_(player, 2));
        }
        game.tick(2);
        // The plain player drops from 30 to 27, so the enchant spends 3. The sorcerer ends one
        // level higher, the same 1 that a change of -3 returned above.
        assertEquals(28, sorcerer.f_36078_);
        assertEquals(27, plain.f_36078_);
    }

    private static Player withStyle(Player player, FightingStyle style) {
        EntityStatsCapability.get(player).orElseThrow().setFightingStyle(style);
        return player;
    }

    private static Player enchanting(Player player) {
        player.f_36096_ = new EnchantmentMenu(0, player.m_150109_());
        return player;
    }

    private static boolean unlocked(Player player) {
        return AbilityCapability.get(player).orElseThrow().hasUnlockedAbility(EnchantingExpertiseAbility.INSTANCE.get());
    }

    private static int offer(Level level, int enchantLevel) {
        // Fires Forge's enchantment-level event for row 2 with power 15 at the origin and an empty
        // stack, and returns the level once every listener has run.
        return ForgeEventFactory.onEnchantmentLevelSet(level, new BlockPos(0, 0, 0), 2, 15, ItemStack.f_41583_, enchantLevel);
    }

    private static int levelsAfter(Player player, int change) {
        // Resets the player to 30 levels on each call, so the cases above do not add up.
        player.f_36078_ = 30;
        player.m_6749_(change);
        return player.f_36078_;
    }
}
