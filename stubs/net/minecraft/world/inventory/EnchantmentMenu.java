// Stand-in for Minecraft's EnchantmentMenu: the enchanting table a player has open.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class EnchantmentMenu extends AbstractContainerMenu {
    /** The level each of the three offers asks for. */
    public final int[] f_39446_ = new int[3];

    public EnchantmentMenu(int containerId, Inventory playerInventory) {
    }

    /** An offer's button clicked: a player with the levels it asks for enchants, spending id + 1 levels. */
    public boolean m_6366_(Player player, int id) {
        // Unlike Minecraft, no lapis is asked for and nothing is enchanted.
        if (this.f_39446_[id] <= 0 || player.f_36078_ < Math.max(id + 1, this.f_39446_[id])) return false;
        player.m_7408_(ItemStack.f_41583_, id + 1);
        return true;
    }
}
