/*
 * Implements a timed blade aura. A use toggles a ContinuousComponent started for DURATION, whose
 * start and end events spawn and remove a StormOfBladesEntity and whose tick event deals damage.
 * While it is active, each time hurtInterval allows, every entity returned by the RangeComponent
 * within RANGE, except the user, takes DAMAGE through the DealDamageComponent. bladeEntity holds
 * the spawned entity between onStart and onEnd, and the end event also starts the cooldown.
 */
package me.rentaro.froggyaddon.abilities.sorcerer;

import java.util.List;

import me.rentaro.froggyaddon.entities.sorcerer.StormOfBladesEntity;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.ContinuousComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.CooldownComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.DealDamageComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Interval;

public class StormOfBladesAbility extends Ability {

    private static final float COOLDOWN = 300F;
    private static final float DURATION = 160F;
    private static final float DAMAGE = 20F;
    private static final float RANGE = 3.0F;
    /**
     * If canTick passes once every 15 ticks and DURATION counts ticks, a full run gives 10 damage
     * passes (160 / 15 = 10.67), each dealing 20 to every target.
     */
    private static final int TICKS_BETWEEN_HITS = 15;

    public static final RegistryObject<AbilityCore<StormOfBladesAbility>> INSTANCE =
            ModRegistry.registerAbility("storm_of_blades", "Storm of Blades", (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("froggyaddon", abilityId,
                        ImmutablePair.of("Summon a ring of enchanted floating swords that orbit you " +
                                        "and slash nearby enemies for the duration.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, StormOfBladesAbility::new)
                        .addDescriptionLine(desc)
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .build("froggyaddon");
            });

    /**
     * The events are chained onto the component during field initialization, before the
     * constructor registers it.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);

    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);

    /**
     * The same Interval is reused across activations, so onStart resets it to zero and a new run
     * does not inherit the previous run's count.
     */
    private final Interval hurtInterval = new Interval(TICKS_BETWEEN_HITS);
    /**
     * Set only in onStart when f_46443_ is false, and cleared in onEnd. Otherwise it stays null,
     * which onEnd checks for.
     */
    private StormOfBladesEntity bladeEntity;

    public StormOfBladesAbility(AbilityCore<StormOfBladesAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent, this.dealDamageComponent, this.rangeComponent);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // A use during an active run stops it instead of restarting it.
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
        } else {
            this.continuousComponent.startContinuity(entity, DURATION);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        this.hurtInterval.restartIntervalToZero();
        // The entity is created and added only when f_46443_ of the user's m_9236_() is false. It
        // is placed at the user's m_20185_(), m_20186_() and m_20189_() with two zero floats
        // before m_7967_ adds it.
        if (!entity.m_9236_().f_46443_) {
            this.bladeEntity = new StormOfBladesEntity(entity.m_9236_(), entity);
            this.bladeEntity.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 0F, 0F);
            entity.m_9236_().m_7967_(this.bladeEntity);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // This is the same f_46443_ guard as in onStart, so damage is dealt only under the
        // condition in which the blade entity is spawned.
        if (entity.m_9236_().f_46443_) return;

        if (this.hurtInterval.canTick()) {
            List<LivingEntity> targets = this.rangeComponent.getTargetsInArea(entity, RANGE);
            for (LivingEntity target : targets) {
                // The user is skipped in case the area query includes it.
                if (target == entity) continue;
                this.dealDamageComponent.hurtTarget(entity, target, DAMAGE);
            }
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        if (this.bladeEntity != null) {
            // The entity is discarded with reason DISCARDED and the field is cleared, so a later
            // end with no new spawn does nothing to the old entity.
            this.bladeEntity.m_142687_(Entity.RemovalReason.DISCARDED);
            this.bladeEntity = null;
        }
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    @Override
    public void appendDescription(Player player, AbilityTooltip desc) {
        super.appendDescription(player, desc);
        CooldownComponentTooltip.generate(desc, t -> t.cooldown(COOLDOWN));
        ContinuousComponentTooltip.generate(desc, t -> {});
        DealDamageComponentTooltip.generate(desc, t -> t.damage(DAMAGE));
    }
}
