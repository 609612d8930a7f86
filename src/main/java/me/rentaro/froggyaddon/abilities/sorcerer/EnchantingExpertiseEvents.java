package me.rentaro.froggyaddon.abilities.sorcerer;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.enchanting.EnchantmentLevelSetEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/**
 * Forge bus subscribers for Enchanting Expertise.
 *
 * Two independent effects:
 *   1. EnchantmentLevelSetEvent — boosts the resolved enchant level by ~25% (rounded,
 *      at least +1, capped at 30).
 *   2. PlayerXpEvent.LevelChange — refunds 25% of the level cost only when the player
 *      is currently inside an EnchantmentMenu. The table itself spends its levels with no
 *      such event, so a player tick posts it for each enchant made since the last tick.
 */
@Mod.EventBusSubscriber(modid = "froggyaddon")
public final class EnchantingExpertiseEvents {

    /** Radius (blocks) scanned around the table for an enchanting player. */
    private static final double LOOKUP_RADIUS = 6.0;
    /** Multiplier applied to enchanter level. */
    private static final float LEVEL_BOOST = 1.25f;
    /** Level and enchantment seed of each player with an enchanting table open, as of its last tick. */
    private static final Map<Player, int[]> AT_TABLE = new WeakHashMap<>();

    private EnchantingExpertiseEvents() {}

    // ─── 1. Boost the resolved enchant level ───────────────────────────────────────

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void onEnchantmentLevelSet(EnchantmentLevelSetEvent event) {
        Level level = event.getLevel();
        // Client levels are skipped, so the boost is decided on the server only.
        if (level == null || level.f_46443_) return;

        // Find a likely-enchanting player within the radius; picks the closest one with
        // an enchanting menu open.
        Player player = findEnchantingPlayer(level, event.getPos().m_123341_() + 0.5,
            event.getPos().m_123342_() + 0.5, event.getPos().m_123343_() + 0.5);
        // The event carries no player. With nobody near the table with its menu open, nothing
        // changes; with several, only the closest one's ability counts.
        if (player == null) return;
        if (!hasExpertise(player)) return;

        int original = event.getEnchantLevel();
        // Zero or negative levels are left alone, so empty slots are not raised to 1.
        if (original <= 0) return;
        // +1 floor: ensures L1 enchants land at L2 even on the smallest bumps.
        int boosted = Math.min(30, Math.max(original + 1, Math.round(original * LEVEL_BOOST)));
        // For example, 10 becomes round(12.5) = 13, and anything from 24 upward lands on 30.
        event.setEnchantLevel(boosted);
    }

    // ─── 2. Refund 25% of XP levels spent at the enchanting table ──────────────────

    @SubscribeEvent
    public static void onPlayerXpLevelChange(PlayerXpEvent.LevelChange event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;
        if (!(player.f_36096_ instanceof EnchantmentMenu)) return;

        int delta = event.getLevels();
        if (delta >= 0) return; // only refund on spend
        if (!hasExpertise(player)) return;

        int cost = -delta;
        // Rounds to the nearest level: spending 1 refunds nothing, 2 or 3 refund 1, and 30 refunds
        // 8 (7.5 rounded up).
        int refund = Math.round(cost * 0.25f);
        if (refund <= 0) return;
        // Reduce the level loss by the refund.
        event.setLevels(delta + refund);
    }

    // The table spends its levels with no LevelChange event and draws a new enchantment seed:
    // a new seed since the last tick is an enchant, whose spend is made again through that event,
    // for the refund above and the Telekinesis Trial.
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (event.phase != TickEvent.Phase.END || player.m_9236_().f_46443_) return;
        // Take the previous snapshot out before storing the new one. A player who has closed the
        // menu is simply dropped from the map.
        int[] before = AT_TABLE.remove(player);
        if (player.f_36096_ instanceof EnchantmentMenu) AT_TABLE.put(player, new int[] {player.f_36078_, player.m_36322_()});
        // Only a new seed together with a lower level counts as an enchant. A level drop with the
        // same seed is left as it is.
        if (before == null || before[1] == player.m_36322_() || before[0] <= player.f_36078_) return;

        int spent = before[0] - player.f_36078_;
        // The levels are put back and spent again so the LevelChange handler sees the cost. For a
        // player with the ability, a drop from 30 to 27 is restored to 30 and re-spent as -3,
        // which the refund turns into -2, leaving 28.
        player.f_36078_ = before[0];
        player.m_6749_(-spent);
    }

    // ─── helpers ───────────────────────────────────────────────────────────────────

    private static boolean hasExpertise(Player player) {
        return AbilityCapability.get(player)
            .map(d -> d.hasPassiveAbility(EnchantingExpertiseAbility.INSTANCE.get()))
            .orElse(false);
    }

    private static Player findEnchantingPlayer(Level level, double x, double y, double z) {
        AABB area = new AABB(x - LOOKUP_RADIUS, y - LOOKUP_RADIUS, z - LOOKUP_RADIUS,
            x + LOOKUP_RADIUS, y + LOOKUP_RADIUS, z + LOOKUP_RADIUS);
        // The box spans 12 blocks on each axis around the table's block center. A strict less-than
        // keeps the first of several equally close players.
        List<Player> candidates = level.m_6443_(Player.class, area,
            p -> p.f_36096_ instanceof EnchantmentMenu);
        if (candidates.isEmpty()) return null;
        Player closest = null;
        double bestDistSq = Double.MAX_VALUE;
        for (Player p : candidates) {
            double dx = p.m_20185_() - x, dy = p.m_20186_() - y, dz = p.m_20189_() - z;
            double distSq = dx * dx + dy * dy + dz * dz;
            if (distSq < bestDistSq) {
                bestDistSq = distSq;
                closest = p;
            }
        }
        return closest;
    }
}
