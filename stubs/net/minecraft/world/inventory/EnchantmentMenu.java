// Stand-in for Minecraft's EnchantmentMenu: the enchanting table a player has open.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class EnchantmentMenu extends AbstractContainerMenu {

    public EnchantmentMenu(int containerId, Inventory playerInventory) {
    }
}
