// Stand-in for Mine Mine no Mi's ContinuousComponent: runs from its start to its duration, or until stopped.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class ContinuousComponent extends AbilityComponent {
    private final List<BiConsumer<LivingEntity, IAbility>> startEvents = new ArrayList<>();
    private final List<BiConsumer<LivingEntity, IAbility>> tickEvents = new ArrayList<>();
    private final List<BiConsumer<LivingEntity, IAbility>> endEvents = new ArrayList<>();
    private boolean continuous;
    private float duration;
    private int ticks;

    public ContinuousComponent(Ability ability) {
        super(ability);
    }

    public ContinuousComponent(Ability ability, boolean stoppable) {
        super(ability);
    }

    public ContinuousComponent addStartEvent(BiConsumer<LivingEntity, IAbility> event) {
        this.startEvents.add(event);
        return this;
    }

    public ContinuousComponent addTickEvent(BiConsumer<LivingEntity, IAbility> event) {
        this.tickEvents.add(event);
        return this;
    }

    public ContinuousComponent addEndEvent(BiConsumer<LivingEntity, IAbility> event) {
        this.endEvents.add(event);
        return this;
    }

    public boolean isContinuous() {
        return this.continuous;
    }

    /** Starts it; a duration of 0 or less runs it until stopped. */
    public void startContinuity(LivingEntity entity, float duration) {
        this.continuous = true;
        this.duration = duration;
        this.ticks = 0;
        this.startEvents.forEach(event -> event.accept(entity, this.ability));
    }

    public void triggerContinuity(LivingEntity entity) {
        this.triggerContinuity(entity, -1);
    }

    public void triggerContinuity(LivingEntity entity, float duration) {
        if (this.continuous) {
            this.stopContinuity(entity);
        } else {
            this.startContinuity(entity, duration);
        }
    }

    public void stopContinuity(LivingEntity entity) {
        if (!this.continuous) return;
        this.continuous = false;
        this.endEvents.forEach(event -> event.accept(entity, this.ability));
    }

    @Override
    public void tick(LivingEntity entity) {
        if (!this.continuous) return;
        if (this.ability.checkContinueUse(entity).isFail()) {
            this.stopContinuity(entity);
            return;
        }
        this.tickEvents.forEach(event -> event.accept(entity, this.ability));
        if (this.continuous && this.duration > 0 && ++this.ticks >= this.duration) this.stopContinuity(entity);
    }
}
