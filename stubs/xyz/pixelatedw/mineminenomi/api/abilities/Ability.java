// Stand-in for Mine Mine no Mi's Ability: its use with its checks, its tick events and its components.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public abstract class Ability implements IAbility {
    private final AbilityCore<?> core;
    private final List<AbilityComponent> components = new ArrayList<>();
    private final List<BiConsumer<LivingEntity, IAbility>> useEvents = new ArrayList<>();
    private final List<BiConsumer<LivingEntity, IAbility>> tickEvents = new ArrayList<>();
    private final List<BiFunction<LivingEntity, IAbility, Result>> canUseChecks = new ArrayList<>();
    private final List<BiFunction<LivingEntity, IAbility, Result>> continueUseChecks = new ArrayList<>();
    protected final CooldownComponent cooldownComponent = new CooldownComponent(this);

    public Ability(AbilityCore<?> core) {
        this.core = core;
        this.addComponents(this.cooldownComponent);
    }

    @Override
    public AbilityCore<?> getCore() {
        return this.core;
    }

    public void addComponents(AbilityComponent... components) {
        this.components.addAll(List.of(components));
    }

    public <C extends AbilityComponent> Optional<C> getComponent(Class<C> type) {
        return this.components.stream().filter(type::isInstance).map(type::cast).findFirst();
    }

    public void addUseEvent(BiConsumer<LivingEntity, IAbility> event) {
        this.useEvents.add(event);
    }

    public void addTickEvent(BiConsumer<LivingEntity, IAbility> event) {
        this.tickEvents.add(event);
    }

    public void addCanUseCheck(BiFunction<LivingEntity, IAbility, Result> check) {
        this.canUseChecks.add(check);
    }

    public void addContinueUseCheck(BiFunction<LivingEntity, IAbility, Result> check) {
        this.continueUseChecks.add(check);
    }

    /** The first failed continue-use check, or success. */
    public Result checkContinueUse(LivingEntity entity) {
        return this.continueUseChecks.stream().map(check -> check.apply(entity, this)).filter(Result::isFail).findFirst().orElse(Result.success());
    }

    public boolean isContinuous() {
        return this.getComponent(ContinuousComponent.class).map(ContinuousComponent::isContinuous).orElse(false);
    }

    /** Its key pressed: nothing on cooldown, only the message of a failed check, else the use events. */
    public void use(LivingEntity entity) {
        if (this.cooldownComponent.isOnCooldown()) return;
        for (BiFunction<LivingEntity, IAbility, Result> check : this.canUseChecks) {
            Result result = check.apply(entity, this);
            if (result.isFail()) {
                if (entity instanceof Player player) player.m_5661_(result.getMessage(), true);
                return;
            }
        }
        this.useEvents.forEach(event -> event.accept(entity, this));
    }

    public void tick(LivingEntity entity) {
        this.tickEvents.forEach(event -> event.accept(entity, this));
        this.components.forEach(component -> component.tick(entity));
    }

    public void appendDescription(Player player, AbilityTooltip desc) {
        this.core.getDescription().forEach(desc::add);
    }
}
