// Stand-in for Minecraft's LivingEntity: health, hurt and death, effects, held items; its abilities tick with it.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.quest.QuestCapability;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;
    public int f_20916_;
    public float f_20900_;
    public float f_20902_;
    public float f_20883_;
    public float f_20884_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = this.m_21233_();
    }

    public float m_21233_() {
        AttributeSupplier attributes = DefaultAttributes.m_22297_(this.m_6095_());
        return attributes == null ? 20.0F : (float) attributes.m_22245_(Attributes.f_22276_);
    }

    public float m_21223_() {
        return this.health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, this.m_21233_()));
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && this.health > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_9236_().f_46443_ || !this.m_6084_()) return false;
        // Damage is taken in full here, with no armor, resistance or invulnerability frames,
        // unlike Minecraft, which reduces it and ignores repeat hits during those frames.
        this.health = Math.max(0, this.health - amount);
        this.f_20916_ = 10;
        if (this.health <= 0) this.m_6667_(source);
        return true;
    }

    /** Death: a kill by a player counts towards the player's quests. */
    public void m_6667_(DamageSource source) {
        if (source.m_7639_() instanceof Player killer) {
            QuestCapability.forEachObjective(killer, objective -> objective.onKill(killer, this, source));
        }
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // An effect always replaces any held one of the same kind and is always accepted, whereas
        // Minecraft merges it with the existing effect and can refuse it.
        this.effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return this.effects.remove(effect) != null;
    }

    public boolean m_21023_(MobEffect effect) {
        return this.effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return this.effects.get(effect);
    }

    public ItemStack m_21205_() {
        return this.hands.getOrDefault(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        this.hands.put(hand, stack);
    }

    @Override
    public void m_8119_() {
        AbilityCapability.get(this).ifPresent(data -> data.tick());
        if (this.f_20916_ > 0) this.f_20916_--;
        this.effects.values().removeIf(effect -> !effect.m_19552_());
        super.m_8119_();
    }
}
