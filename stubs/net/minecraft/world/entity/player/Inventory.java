// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>();

    public boolean m_36054_(ItemStack stack) {
        // Never full or merged, unlike Minecraft's inventory.
        return this.items.add(stack);
    }

    public int m_18947_(Item item) {
        return this.items.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }
}
