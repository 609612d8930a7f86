// Stand-in for Mine Mine no Mi's CooldownComponentTooltip: a line with the cooldown, in seconds.
package xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityTooltip;

public final class CooldownComponentTooltip {

    public static void generate(AbilityTooltip desc, Consumer<Builder> values) {
        Builder builder = new Builder();
        values.accept(builder);
        desc.add(Component.m_237113_("Cooldown: " + builder.cooldown / 20F + " seconds"));
    }

    public static class Builder {
        private float cooldown;

        public Builder cooldown(float cooldown) {
            this.cooldown = cooldown;
            return this;
        }
    }
}
