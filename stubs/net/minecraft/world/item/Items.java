// Stand-in for Minecraft's Items: those the mod and its checks name.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_41996_ = new Item(new Item.Properties());
    public static final Item f_42383_ = new SwordItem(new Item.Properties());
    public static final Item f_42398_ = new Item(new Item.Properties());
    public static final Item f_42403_ = new Item(new Item.Properties());
    public static final Item f_42406_ = new Item(new Item.Properties());
    public static final Item f_42517_ = new Item(new Item.Properties());
    public static final Item f_42589_ = new PotionItem(new Item.Properties());
    public static final Item f_42736_ = new PotionItem(new Item.Properties());
    public static final Item f_42739_ = new PotionItem(new Item.Properties());
}
