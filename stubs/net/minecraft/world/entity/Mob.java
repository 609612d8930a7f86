// Stand-in for Minecraft's Mob: its goals, registered from its constructor.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21346_ = new GoalSelector();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        // Goals are registered on client levels too, while Minecraft registers them only on the
        // server.
        this.m_8099_();
    }

    protected void m_8099_() {
    }
}
