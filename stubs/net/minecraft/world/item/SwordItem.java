// Stand-in for Minecraft's SwordItem.
package net.minecraft.world.item;

public class SwordItem extends Item {

    public SwordItem(Properties properties) {
        super(properties);
    }
}
