/*
 * Makes a toggled ability that grants a player vanilla flight while a stick is in the main hand.
 * Using it starts or stops a ContinuousComponent: the start event turns flight on, each tick
 * re-grants flight, clears fall distance, caps height and damps sprint speed, and the end event
 * takes flight away and starts the cooldown. One stick check gates both starting and continuing,
 * so swapping the stick out ends the flight. Each change to the player's abilities is pushed to
 * the client through syncAbilities.
 */
package me.rentaro.froggyaddon.abilities.sorcerer;

import me.rentaro.froggyaddon.init.ModRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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
import xyz.pixelatedw.mineminenomi.api.util.Result;

/**
 * Enchant Broomstick — enchant a stick you're holding into a broomstick;
 * while it's in your main hand you can fly with vanilla flight.
 *
 * Activate to enter flying state. The ability ends when the stick leaves the main hand
 * or the player gets hurt, then goes on cooldown.
 */
public class EnchantBroomstickAbility extends Ability {

    /**
     * Started by onEnd however the ability ends: toggle, failed stick check, damage or duration
     * running out.
     */
    private static final float COOLDOWN = 3600.0F;
    // Active flight duration on the broomstick.
    private static final float DURATION = 2000.0F;

    public static final RegistryObject<AbilityCore<EnchantBroomstickAbility>> INSTANCE = ModRegistry.registerAbility(
        "enchant_broomstick",
        "Enchant Broomstick",
        (id, name) -> {
            Component[] desc = AbilityHelper.registerDescriptionText("froggyaddon", id,
                ImmutablePair.of("Enchant a stick you're holding into a broomstick, letting you fly on it as long as you have the stick equipped.", null));
            return new AbilityCore.Builder(id, name, AbilityCategory.STYLE, EnchantBroomstickAbility::new)
                .addDescriptionLine(desc)
                .build("froggyaddon");
        });

    private final ContinuousComponent continuousComponent;

    public EnchantBroomstickAbility(AbilityCore<EnchantBroomstickAbility> core) {
        super(core);

        this.continuousComponent = new ContinuousComponent(this, true)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);

        this.addComponents(continuousComponent);

        // The same predicate does both jobs: the can-use check blocks starting without a stick,
        // and the continue check ends an active flight once the stick leaves the main hand.
        this.addCanUseCheck(EnchantBroomstickAbility::requiresStickInMainhand);
        this.addContinueUseCheck(EnchantBroomstickAbility::requiresStickInMainhand);
        this.addUseEvent(this::onUse);
    }

    private static Result requiresStickInMainhand(LivingEntity entity, IAbility ability) {
        ItemStack mainhand = entity.m_21205_();
        // An empty hand fails the first test, so it gets the same message as holding any other
        // item.
        if (mainhand.m_41619_() || mainhand.m_41720_() != Items.f_42398_) {
            return Result.fail(Component.m_237113_("Requires a stick in your main hand"));
        }
        return Result.success();
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        // A second use while active stops early, which still runs onEnd and so the full cooldown.
        if (continuousComponent.isContinuous()) {
            continuousComponent.stopContinuity(entity);
        } else {
            continuousComponent.startContinuity(entity, DURATION);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // Enable vanilla flight.
        if (entity instanceof Player player) {
            player.m_150110_().f_35936_ = true;
            // The client keeps its own copy of the abilities, so this packet is needed for it to
            // see the change.
            syncAbilities(player);
        }
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        if (!(entity instanceof Player player)) return;

        // Stop as soon as the player gets hurt
        if (player.f_20916_ > 0) {
            // Returning right after stopping keeps the rest of the tick from re-enabling flight
            // that onEnd has just removed.
            continuousComponent.stopContinuity(entity);
            return;
        }

        // Mask fall damage
        player.f_19789_ = 0.0F;

        // Restore flight ability and cap the flight height while flying
        if (!player.m_150110_().f_35936_) {
            // Re-grants flight if something turned it off mid-duration, syncing only on an actual
            // change so ordinary ticks send no packet.
            player.m_150110_().f_35936_ = true;
            syncAbilities(player);
        }
        boolean atMaxHeight = AbilityHelper.flyingAtMaxHeight(player, 48);
        if (player.m_150110_().f_35935_) {
            // The threshold is 256 at max height, otherwise one block below the current Y, e.g. Y
            // 70.8 truncates to 70 and gives 69.
            AbilityHelper.vanillaFlightThreshold(player, atMaxHeight ? 256 : (int) player.m_20186_() - 1);
        }

        // Dampen horizontal speed and stop sprinting so sprint-flying doesn't keep accelerating.
        if (player.m_20142_()) {
            // Each sprinting tick keeps 69% of horizontal speed and all vertical speed, e.g. 1.0
            // becomes 0.69; clearing the sprint flag stops the loss repeating unless sprint turns
            // back on.
            AbilityHelper.setDeltaMovement(player, player.m_20184_().m_82542_(0.69, 1.0, 0.69));
            player.m_6858_(false);
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        // A creative player keeps the flight its game mode gives it.
        if (entity instanceof Player player && !player.m_150110_().f_35937_) {
            // Both flags are cleared so a player in mid-air falls instead of hovering.
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            syncAbilities(player);
        }
        // Sits outside the player check, so non-player users still go on cooldown.
        cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    private static void syncAbilities(Player player) {
        // Only a server-side ServerPlayer has a connection to send on; on the client the call does
        // nothing.
        if (!player.m_9236_().f_46443_ && player instanceof ServerPlayer sp) {
            sp.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(player.m_150110_()));
        }
    }

    @Override
    public void appendDescription(Player player, AbilityTooltip desc) {
        super.appendDescription(player, desc);
        CooldownComponentTooltip.generate(desc, t -> t.cooldown(COOLDOWN));
        ContinuousComponentTooltip.generate(desc, t -> {});
    }
}
