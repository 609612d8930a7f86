// Stand-in for Forge's ForgeEventFactory: where the enchanting table posts its level event.
package net.minecraftforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.enchanting.EnchantmentLevelSetEvent;

public final class ForgeEventFactory {

    public static int onEnchantmentLevelSet(Level level, BlockPos pos, int enchantRow, int power, ItemStack itemStack, int enchantLevel) {
        EnchantmentLevelSetEvent event = new EnchantmentLevelSetEvent(level, pos, enchantRow, power, itemStack, enchantLevel);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getEnchantLevel();
    }
}
