// Stand-in for Mine Mine no Mi's AbilityTooltip: the lines describing an ability.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class AbilityTooltip {
    private final List<Component> lines = new ArrayList<>();

    public void add(Component line) {
        this.lines.add(line);
    }

    public List<Component> getLines() {
        return this.lines;
    }
}
