// Stand-in for Mine Mine no Mi's SharedKillChecks.
package xyz.pixelatedw.mineminenomi.quests.objectives;

import net.minecraft.world.item.SwordItem;

public final class SharedKillChecks {
    public static final KillEntityObjective.ICheckKill HAS_SWORD = (attacker, target, source) -> attacker.m_21205_().m_41720_() instanceof SwordItem;
}
