/*
 * Defines a single-shot style ability. Each use fires a HypnosisRingProjectile through a
 * ProjectileComponent, sends a sound event at the user and starts a fixed cooldown. The component
 * calls back into createProjectile to build each projectile, and the tooltip adds cooldown and
 * projectile lines.
 */
package me.rentaro.froggyaddon.abilities.sorcerer;

import me.rentaro.froggyaddon.entities.sorcerer.HypnosisRingProjectile;
import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.CooldownComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.ProjectileComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class HypnosisAbility extends Ability {

    /**
     * One constant feeds both startCooldown and the tooltip, so the shown and applied cooldown
     * cannot drift apart.
     */
    private static final float COOLDOWN = 200F;

    /**
     * The lambda receives the id and display name, registers the description text for them and
     * builds a STYLE core whose factory is this class's constructor.
     */
    public static final RegistryObject<AbilityCore<HypnosisAbility>> INSTANCE = ModRegistry.registerAbility("hypnosis",
            "Hypnosis", (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("froggyaddon", abilityId,
                        ImmutablePair.of("Fling a pink ring of hypnotic energy — on hit inflicts Nausea IV, " +
                                        "Slowness III and Mining Fatigue II for 6 seconds.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, HypnosisAbility::new)
                        .addDescriptionLine(desc)
                        .build("froggyaddon");
            });

    /**
     * Field initializers run after super(core) returns, so this component already exists when the
     * constructor adds it.
     */
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);

    public HypnosisAbility(AbilityCore<HypnosisAbility> core) {
        super(core);
        this.addComponents(this.projectileComponent);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // The cooldown starts in the same call, right after the shot; there is no continuity phase
        // to wait for.
        this.projectileComponent.shoot(entity, 2.0F, 0.5F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(),
                SoundEvents.f_12049_, SoundSource.PLAYERS, 1.2F, 1.4F);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private HypnosisRingProjectile createProjectile(LivingEntity entity) {
        // The projectile component calls this on each shot, passing the user; it hands on the
        // user's m_9236_() value, the user and this ability instance.
        return new HypnosisRingProjectile(entity.m_9236_(), entity, this);
    }

    @Override
    public void appendDescription(Player player, AbilityTooltip desc) {
        super.appendDescription(player, desc);
        CooldownComponentTooltip.generate(desc, t -> t.cooldown(COOLDOWN));
        ProjectileComponentTooltip.generate(desc, t -> {});
    }
}
