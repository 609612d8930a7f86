// Stand-in for Mine Mine no Mi's ProjectileComponentTooltip: it is given no values, so it adds no line.
package xyz.pixelatedw.mineminenomi.api.abilities.components.tooltips;

import java.util.function.Consumer;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityTooltip;

public final class ProjectileComponentTooltip {

    public static void generate(AbilityTooltip desc, Consumer<Object> values) {
    }
}
