/*
 * Defines a projectile style ability. Each use fires a MageBombProjectile through a
 * ProjectileComponent, sends a sound event and starts a 150 cooldown. Explosion and damage
 * components are attached to the ability as well, and getDealDamageComponent hands the damage one
 * to callers. The core is tagged with IMBUING haki nature, EXPLOSION element and TECHNOLOGY type.
 * The tooltip lists the cooldown, the projectile and a damage figure read from
 * MageBombProjectile.DAMAGE.
 */
package me.rentaro.froggyaddon.abilities.sorcerer;

import me.rentaro.froggyaddon.entities.sorcerer.MageBombProjectile;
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
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.CooldownComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.DealDamageComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips.ProjectileComponentTooltip;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class MageBombAbility extends Ability {

    private static final float COOLDOWN = 150F;

    /**
     * Alongside the description registered for the mage_bomb id, the three source setters attach a
     * haki nature, an element and a type to the core before it is built.
     */
    public static final RegistryObject<AbilityCore<MageBombAbility>> INSTANCE = ModRegistry.registerAbility("mage_bomb",
            "Mage Bomb", (abilityId, abilityName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("froggyaddon", abilityId,
                        ImmutablePair.of("Hurl a magical TNT that explodes on impact — 5 block " +
                                        "destruction radius and 50 damage to entities within 6 blocks.", null));
                return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, MageBombAbility::new)
                        .addDescriptionLine(desc)
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceElement(SourceElement.EXPLOSION)
                        .setSourceType(SourceType.TECHNOLOGY)
                        .build("froggyaddon");
            });

    /**
     * All three components are created in field initializers, which run after super(core), so they
     * are ready for addComponents in the constructor.
     */
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    public MageBombAbility(AbilityCore<MageBombAbility> core) {
        super(core);
        // A component must be passed here to be tied to this ability; no other line in this class
        // attaches one.
        this.addComponents(this.projectileComponent, this.explosionComponent, this.dealDamageComponent);
        this.addUseEvent(this::onUse);
    }

    /**
     * Returns the same instance that was registered in the constructor, not a copy.
     */
    public DealDamageComponent getDealDamageComponent() {
        return this.dealDamageComponent;
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // The order is shot, then sound at the user's m_20183_() position, then cooldown; nothing
        // here waits for the bomb to land.
        this.projectileComponent.shoot(entity, 1.8F, 1F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(),
                SoundEvents.f_12473_, SoundSource.PLAYERS, 1.5F, 0.9F);
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private MageBombProjectile createProjectile(LivingEntity entity) {
        return new MageBombProjectile(entity.m_9236_(), entity, this);
    }

    @Override
    public void appendDescription(Player player, AbilityTooltip desc) {
        super.appendDescription(player, desc);
        CooldownComponentTooltip.generate(desc, t -> t.cooldown(COOLDOWN));
        ProjectileComponentTooltip.generate(desc, t -> {});
        // The damage figure comes from the projectile class's DAMAGE constant, so changing it
        // there changes what this tooltip shows.
        DealDamageComponentTooltip.generate(desc, t -> t.damage(MageBombProjectile.DAMAGE));
    }
}
