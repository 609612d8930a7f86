/*
 * Implements a toggled effect tied to two fluids. A use starts or stops a continuity, and the
 * ability's own tick event does the work while that continuity is active. On each tick, if either
 * fluid is at the block built from the user's head height, the continuity stops. Otherwise, when
 * either fluid is at the feet block, the velocity's middle component is set to 0.15. The cooldown
 * is started from the component's end event.
 */
package me.rentaro.froggyaddon.abilities.sorcerer;

import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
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

public class SterwaterAbility extends Ability {

    private static final float COOLDOWN = 60F;

    public static final RegistryObject<AbilityCore<SterwaterAbility>> INSTANCE = ModRegistry.registerAbility("sterwater",
            "Sterwater", (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("froggyaddon", abilityId,
                        ImmutablePair.of("Walk atop water surfaces. Cancels the moment your head submerges " +
                                        "(until you start drowning).", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, SterwaterAbility::new)
                        .addDescriptionLine(desc)
                        .build("froggyaddon");
            });

    /**
     * Only an end event is registered on the component. The per-tick logic is added with
     * addTickEvent in the constructor, which is why onTick checks isContinuous itself.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addEndEvent(this::onEnd);

    public SterwaterAbility(AbilityCore<SterwaterAbility> core) {
        super(core);
        this.addComponents(this.continuousComponent);
        this.addUseEvent(this::onUse);
        this.addTickEvent(this::onTick);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // A second use while active stops the continuity. triggerContinuity gets no duration
        // argument; within this class the phase ends only by a second use or the head check.
        if (this.continuousComponent.isContinuous()) {
            this.continuousComponent.stopContinuity(entity);
        } else {
            this.continuousComponent.triggerContinuity(entity);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        if (!this.continuousComponent.isContinuous()) return;

        Level level = entity.m_9236_();
        // Built from the m_20188_() height with the entity's m_20185_() and m_20189_() values, so
        // the fluid test runs at a block other than the feet block used below.
        BlockPos headPos = BlockPos.m_274561_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());

        if (level.m_6425_(headPos).m_192917_(Fluids.f_76193_)
                || level.m_6425_(headPos).m_192917_(Fluids.f_76192_)) {
            // Returns right after stopping, so the velocity change below is not applied on the
            // same tick.
            this.continuousComponent.stopContinuity(entity);
            return;
        }

        BlockPos feetPos = entity.m_20183_();
        boolean feetInWater = level.m_6425_(feetPos).m_192917_(Fluids.f_76193_)
                || level.m_6425_(feetPos).m_192917_(Fluids.f_76192_);

        if (feetInWater) {
            // Only the middle velocity component is replaced, with 0.15; the other two are copied
            // from m_20184_(). f_19789_ is reset to 0 on every tick that reaches this branch.
            entity.m_20334_(entity.m_20184_().f_82479_, 0.15D, entity.m_20184_().f_82481_);
            entity.f_19789_ = 0F;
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
