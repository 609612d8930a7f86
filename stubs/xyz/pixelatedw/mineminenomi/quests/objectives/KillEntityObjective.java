// Stand-in for Mine Mine no Mi's KillEntityObjective: a kill counts when every check passes.
package xyz.pixelatedw.mineminenomi.quests.objectives;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.objectives.Objective;

public class KillEntityObjective extends Objective {
    private final List<ICheckKill> checks = new ArrayList<>();

    public KillEntityObjective(Quest parent, Component title, int count) {
        super(parent, title);
        this.setMaxProgress(count);
    }

    public KillEntityObjective(Quest parent, Component title, int count, ICheckKill check) {
        this(parent, title, count);
        this.addCheck(check);
    }

    public void addCheck(ICheckKill check) {
        this.checks.add(check);
    }

    @Override
    public void onKill(Player player, LivingEntity target, DamageSource source) {
        if (this.checks.stream().allMatch(check -> check.test(player, target, source))) this.alterProgress(player, 1);
    }

    public interface ICheckKill {
        boolean test(LivingEntity attacker, LivingEntity target, DamageSource source);
    }
}
