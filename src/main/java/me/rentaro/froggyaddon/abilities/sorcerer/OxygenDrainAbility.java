/*
 * Implements a timed area pulse. A use starts a ContinuousComponent for DURATION_TICKS. Its tick
 * event counts ticks, and on every TICK_INTERVAL count it hits each qualifying living entity near
 * the user with two effects, damage and an m_20301_ call. The counter is instance state that onUse
 * resets. The cooldown is started only by the end event, after the continuity finishes.
 */
package me.rentaro.froggyaddon.abilities.sorcerer;

import java.util.List;

import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.ContinuousComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.CooldownComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class OxygenDrainAbility extends Ability {

    private static final float COOLDOWN = 30F;
    /**
     * 100 ticks is 5 seconds at the standard 20 ticks per second.
     */
    private static final float DURATION_TICKS = 100F;
    private static final double RADIUS = 6.0D;

    /**
     * Pulses land when the counter is a multiple of 10. If the tick event fires once per tick for
     * 100 ticks, that gives counts 10, 20 … 100, ten pulses in all.
     */
    private static final int TICK_INTERVAL = 10;
    private static final float SUFFOCATION_DAMAGE = 2.0F;
    /**
     * 40 ticks outlasts the 10-tick pulse spacing, so a target that stays in range has its effects
     * refreshed before they run out.
     */
    private static final int EFFECT_DURATION_TICKS = 40;

    public static final RegistryObject<AbilityCore<OxygenDrainAbility>> INSTANCE = ModRegistry.registerAbility("oxygen_drain",
            "Oxygen Drain", (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("froggyaddon", abilityId,
                        ImmutablePair.of("Rip the oxygen from the air within 6 blocks for 5 seconds — " +
                                        "nearby creatures suffer suffocation damage plus Weakness II and Slowness I.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, OxygenDrainAbility::new)
                        .addDescriptionLine(desc)
                        .build("froggyaddon");
            });

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onEnd);

    /**
     * Shared between onUse and onContinuityTick; onEnd leaves it alone, and it is reset only on
     * the next use.
     */
    private int tickCounter = 0;

    public OxygenDrainAbility(AbilityCore<OxygenDrainAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        this.tickCounter = 0;
        this.continuousComponent.triggerContinuity(entity, DURATION_TICKS);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        // Returns before counting, so the counter advances only when f_46443_ of the entity's
        // m_9236_() is false.
        if (entity.m_9236_().f_46443_) return;

        this.tickCounter++;
        if (this.tickCounter % TICK_INTERVAL != 0) return;

        AABB area = entity.m_20191_().m_82400_(RADIUS);
        // The filter skips the user, any entity whose m_6084_() is false and any entity of MobType
        // f_21641_.
        List<LivingEntity> targets = entity.m_9236_().m_6443_(LivingEntity.class, area,
                e -> e != entity && e.m_6084_() && e.m_6336_() != MobType.f_21641_);

        for (LivingEntity target : targets) {
            // Amplifier 1 displays as level II and amplifier 0 as level I. The three booleans are
            // ambient false, visible true and show-icon true.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_,
                    EFFECT_DURATION_TICKS, 1, false, true, true));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
                    EFFECT_DURATION_TICKS, 0, false, true, true));
            target.m_6469_(target.m_269291_().m_269318_(), SUFFOCATION_DAMAGE);
            // Runs for every target on every pulse, after the damage call, with the fixed value
            // -20.
            target.m_20301_(-20);
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    @Override
    public void appendDescription(Player player, AbilityTooltip desc) {
        super.appendDescription(player, desc);
        CooldownComponentTooltip.generate(desc, t -> t.cooldown(COOLDOWN));
        ContinuousComponentTooltip.generate(desc, t -> {});
    }
}
