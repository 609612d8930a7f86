/*
 * Checks the eight trial quests offered by the sorcerer trainer: the text and goal of each
 * objective, which player actions advance it, and that finishing a trial unlocks its ability.
 * setUp gives every test a new level with a floor and a player at the origin. take puts a quest in
 * progress, and the actions that follow are counted against it. Completion is read from the
 * ability capability and from packets recorded on the player's connection: one ability sync and
 * one overlay message, sent only on the first unlock.
 */
package me.rentaro.froggyaddon.quests.sorcerer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.rentaro.froggyaddon.TestGame;
import me.rentaro.froggyaddon.abilities.sorcerer.EnchantBroomstickAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.FireStreamAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.HypnosisAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.MageBombAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.OxygenDrainAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.SterwaterAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.StormOfBladesAbility;
import me.rentaro.froggyaddon.abilities.sorcerer.TelekinesisAbility;
import me.rentaro.froggyaddon.init.ModRegistry;
import me.rentaro.froggyaddon.init.ModSorcererEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import xyz.pixelatedw.mineminenomi.api.WyRegistry;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.quest.IQuestData;
import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

class SorcererQuestsTest {
    private TestGame game;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        game = new TestGame();
        game.floor(4);
        player = game.player(0, 0, 0, 0F);
    }

    private IQuestData quests() {
        return QuestCapability.get(player).orElseThrow();
    }

    /**
     * Creates a new quest instance from the id and puts it in progress; counting starts only from
     * here.
     */
    private Quest take(RegistryObject<? extends QuestId<?>> id) {
        Quest quest = id.get().createQuest();
        quests().addInProgressQuest(quest);
        return quest;
    }

    private float progress(Quest quest, int objective) {
        return quest.getObjectives().get(objective).getProgress();
    }

    /**
     * The title is translatable text: its key is looked up in the mod's language map, and its only
     * argument must be the goal count.
     */
    private void assertTitle(Quest quest, int objective, String words, int count) {
        MutableComponent title = (MutableComponent) quest.getObjectives().get(objective).getTitle();
        assertEquals(words, ModRegistry.getLangMap().get(title.text));
        assertArrayEquals(new Object[] {count}, title.args);
    }

    private boolean unlocked(RegistryObject<? extends AbilityCore<?>> ability) {
        return AbilityCapability.get(player).orElseThrow().hasUnlockedAbility(ability.get());
    }

    /**
     * A plain attack from the player; whether a kill with it counts depends on the state of the
     * mob or the player.
     */
    private DamageSource attack() {
        return player.m_269291_().m_269333_(player);
    }

    /**
     * 1000 damage kills the mob, and asserting death makes sure each call is a real kill.
     */
    private void kill(Mob mob, DamageSource source) {
        mob.m_6469_(source, 1000F);
        assertFalse(mob.m_6084_());
    }

    /**
     * Each kill uses a new mob at (2, 0, 2) on the floor.
     */
    private void kills(int count, DamageSource source) {
        for (int i = 0; i < count; i++) kill(game.mob(2, 0, 2), source);
    }

    /**
     * Adds the stack to the inventory and runs one tick before the caller checks progress.
     */
    private void hold(Item item, int count) {
        player.m_150109_().m_36054_(new ItemStack(item, count));
        game.tick(1);
    }

    /**
     * Each call lowers the level by one, so each counts as one level spent.
     */
    private void spendLevels(int times) {
        for (int i = 0; i < times; i++) player.m_6749_(-1);
    }

    /**
     * Counts the recorded packets of the given type on the player's connection.
     */
    private long sent(Class<?> type) {
        return player.f_8906_.sent.stream().filter(type::isInstance).count();
    }

    @Test
    void trainerOffersTheEightTrialsEveryDayAndATakenOneIsInProgress() {
        List<QuestId<?>> offered = ModSorcererEntities.SORCERER_TRAINER.get().m_20615_(game.level).getAvailableQuests(player);
        // Inverts the quest registry so each offered id maps to its key, whose path forms the
        // language key for the trial's name.
        Map<QuestId<?>, ResourceLocation> ids = Registry.of(WyRegistry.Keys.QUESTS).entries().entrySet().stream()
            .collect(Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey));
        assertEquals(List.of("Fire Stream Trial", "Sterwater Trial", "Mage Bomb Trial", "Telekinesis Trial", "Hypnosis Trial",
            "Oxygen Drain Trial", "Broomstick Trial", "Storm of Blades Trial"),
            offered.stream().map(id -> ModRegistry.getLangMap().get("quest.froggyaddon." + ids.get(id).m_135815_())).toList());
        // 24 · 60 · 60 · 20 = 1,728,000 ticks, one day at 20 ticks a second, must pass before a
        // trial can be taken again.
        offered.forEach(id -> assertEquals(24 * 60 * 60 * 20, id.getRepeatCooldown()));

        // Index 2 is the Mage Bomb Trial in the order above, which has two objectives.
        Quest quest = offered.get(2).createQuest();
        quests().addInProgressQuest(quest);
        assertEquals(List.of(quest), quests().getInProgressQuests());
        assertEquals(quest.getObjectives(), quests().getInProgressObjectives());
        assertEquals(2, quest.getObjectives().size());
    }

    @Test
    void completingATrialUnlocksItsAbilityOnceAndTellsThePlayer() {
        // An open enchantment menu makes spent levels count, and three of them complete the
        // Telekinesis trial.
        player.f_36096_ = new EnchantmentMenu(0, player.m_150109_());
        take(TelekinesisQuest.INSTANCE);
        spendLevels(3);
        assertTrue(unlocked(TelekinesisAbility.INSTANCE));
        assertTrue(player.f_8906_.sent.contains(new SSyncAbilityDataPacket(player)));
        List<ClientboundSystemChatPacket> shown = player.f_8906_.sent.stream()
            .filter(ClientboundSystemChatPacket.class::isInstance).map(ClientboundSystemChatPacket.class::cast).toList();
        assertEquals(1, shown.size());
        // The single chat packet is the overlay line naming the unlocked ability.
        assertEquals("Unlocked Telekinesis", shown.get(0).content().getString());
        assertTrue(shown.get(0).overlay());

        // Finishing the same trial again clears it from progress but sends no second sync or
        // message, because the ability is already unlocked.
        take(TelekinesisQuest.INSTANCE);
        spendLevels(3);
        assertTrue(quests().getInProgressQuests().isEmpty());
        assertEquals(1, sent(SSyncAbilityDataPacket.class));
        assertEquals(1, sent(ClientboundSystemChatPacket.class));
    }

    @Test
    void fireStreamTrialCountsKillsOfBurningEnemies() {
        Quest quest = take(FireStreamQuest.INSTANCE);
        assertTitle(quest, 0, "Kill %d enemies while they are on fire", 5);
        // A kill of a mob that is not on fire gives no progress.
        kills(1, attack());
        assertEquals(0, progress(quest, 0));
        for (int i = 0; i < 5; i++) {
            assertFalse(unlocked(FireStreamAbility.INSTANCE));
            Mob mob = game.mob(2, 0, 2);
            // Sets the mob on fire so its kill counts; the loop shows that the fifth such kill,
            // and no earlier one, unlocks the ability.
            mob.m_20254_(5);
            kill(mob, attack());
        }
        assertTrue(unlocked(FireStreamAbility.INSTANCE));
    }

    @Test
    void sterwaterTrialCountsTicksUnderWater() {
        Quest quest = take(SterwaterQuest.INSTANCE);
        assertTitle(quest, 0, "Spend %d seconds submerged in water", 10);
        // Water at the feet alone gives no progress over 40 ticks. Once the block at head height
        // is water too, each tick counts one, and 10 seconds is 200 ticks.
        game.level.m_46597_(new BlockPos(0, 0, 0), Blocks.f_49990_.m_49966_());
        game.tick(40);
        assertEquals(0, progress(quest, 0));
        game.level.m_46597_(new BlockPos(0, 1, 0), Blocks.f_49990_.m_49966_());
        game.tick(199);
        assertEquals(199, progress(quest, 0));
        assertFalse(unlocked(SterwaterAbility.INSTANCE));
        game.tick(1);
        assertTrue(unlocked(SterwaterAbility.INSTANCE));
    }

    @Test
    void mageBombTrialNeedsExplosionKillsAndGunpowder() {
        Quest quest = take(MageBombQuest.INSTANCE);
        assertTitle(quest, 0, "Kill %d enemies with an explosion", 3);
        assertTitle(quest, 1, "Obtain %d gunpowder", 20);
        kills(1, attack());
        assertEquals(0, progress(quest, 0));
        // Kills from this source, built with the player as both entities, count for the first
        // objective: 3 of 3.
        kills(3, player.m_269291_().m_269036_(player, player));
        assertEquals(3, progress(quest, 0));
        // 19 gunpowder leaves the second objective one short; the 20th completes it and unlocks
        // the ability.
        hold(Items.f_42403_, 19);
        assertFalse(unlocked(MageBombAbility.INSTANCE));
        hold(Items.f_42403_, 1);
        assertTrue(unlocked(MageBombAbility.INSTANCE));
    }

    @Test
    void telekinesisTrialCountsLevelsSpentAtAnEnchantingTable() {
        Quest quest = take(TelekinesisQuest.INSTANCE);
        assertTitle(quest, 0, "Enchant %d items at an enchanting table", 3);
        // Levels spent with no enchantment menu open count for nothing, and so do levels gained
        // once it is open.
        player.m_6749_(5);
        spendLevels(2);
        player.f_36096_ = new EnchantmentMenu(0, player.m_150109_());
        player.m_6749_(5);
        assertEquals(0, progress(quest, 0));
        // Two levels spent at the open table are not enough to finish.
        spendLevels(2);
        EnchantmentMenu table = (EnchantmentMenu) player.f_36096_;
        // Setting a cost of 1 on the first option and pressing it supplies the third level spent.
        table.f_39446_[0] = 1;
        game.tick(1);
        assertFalse(unlocked(TelekinesisAbility.INSTANCE));
        table.m_6366_(player, 0);
        game.tick(1);
        assertTrue(unlocked(TelekinesisAbility.INSTANCE));
    }

    @Test
    void hypnosisTrialCountsPotionsDrunk() {
        Quest quest = take(HypnosisQuest.INSTANCE);
        assertTitle(quest, 0, "Drink %d potions", 3);
        // Finishing use of the first item counts nothing; each use of the second item counts one,
        // and the third use unlocks the ability.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42406_, 1));
        player.m_8095_();
        assertEquals(0, progress(quest, 0));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42589_, 3));
        player.m_8095_();
        player.m_8095_();
        assertFalse(unlocked(HypnosisAbility.INSTANCE));
        player.m_8095_();
        assertTrue(unlocked(HypnosisAbility.INSTANCE));
    }

    @Test
    void oxygenDrainTrialCountsKillsInMidAir() {
        Quest quest = take(OxygenDrainQuest.INSTANCE);
        assertTitle(quest, 0, "Kill %d enemies while mid-air", 3);
        // The first tick lets the game see the player standing on the floor, so this kill is not
        // mid-air.
        game.tick(1);
        kills(1, attack());
        assertEquals(0, progress(quest, 0));
        // Lifted 3 blocks above the floor, after one tick the player counts as mid-air for the
        // next three kills.
        player.m_6034_(0, 3, 0);
        game.tick(1);
        kills(2, attack());
        assertFalse(unlocked(OxygenDrainAbility.INSTANCE));
        kills(1, attack());
        assertTrue(unlocked(OxygenDrainAbility.INSTANCE));
    }

    @Test
    void broomstickTrialCountsFallDamageTaken() {
        Quest quest = take(EnchantBroomstickQuest.INSTANCE);
        assertTitle(quest, 0, "Take a total of %d fall damage", 100);
        // Damage from this source adds nothing; only the source used in the loop counts.
        player.m_6469_(player.m_269291_().m_269318_(), 10F);
        assertEquals(0, progress(quest, 0));
        for (int i = 0; i < 10; i++) {
            assertFalse(unlocked(EnchantBroomstickAbility.INSTANCE));
            // Health is refilled before each hit of 10, so the player survives all ten of them,
            // 100 in total.
            player.m_21153_(20F);
            player.m_6469_(player.m_269291_().m_268989_(), 10F);
        }
        assertTrue(unlocked(EnchantBroomstickAbility.INSTANCE));
    }

    @Test
    void stormOfBladesTrialNeedsSwordKillsAndBooks() {
        Quest quest = take(StormOfBladesQuest.INSTANCE);
        assertTitle(quest, 0, "Kill %d enemies while wielding a sword", 20);
        assertTitle(quest, 1, "Obtain %d books", 20);
        // Kills count only while a sword is held: none before it, all 20 after.
        kills(1, attack());
        assertEquals(0, progress(quest, 0));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        kills(20, attack());
        assertEquals(20, progress(quest, 0));
        // 19 books leave the second objective one short; the 20th unlocks the ability.
        hold(Items.f_42517_, 19);
        assertFalse(unlocked(StormOfBladesAbility.INSTANCE));
        hold(Items.f_42517_, 1);
        assertTrue(unlocked(StormOfBladesAbility.INSTANCE));
    }
}
