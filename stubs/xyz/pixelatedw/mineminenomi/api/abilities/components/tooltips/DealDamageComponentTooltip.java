// Stand-in for Mine Mine no Mi's DealDamageComponentTooltip: a line with the damage.
package xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityTooltip;

public final class DealDamageComponentTooltip {

    public static void generate(AbilityTooltip desc, Consumer<Builder> values) {
        Builder builder = new Builder();
        values.accept(builder);
        desc.add(Component.m_237113_("Damage: " + builder.damage));
    }

    public static class Builder {
        private float damage;

        public Builder damage(float damage) {
            this.damage = damage;
            return this;
        }
    }
}
