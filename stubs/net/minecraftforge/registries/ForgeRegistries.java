// Stand-in for Forge's ForgeRegistries: the game's registries the mod adds to.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Fields are plain registries here, while in Forge they are IForgeRegistry instances.
 */
public final class ForgeRegistries {
    public static final Registry<Block> BLOCKS = registry("block");
    public static final Registry<Item> ITEMS = registry("item");
    public static final Registry<MenuType<?>> MENU_TYPES = registry("menu");
    public static final Registry<MobEffect> MOB_EFFECTS = registry("mob_effect");
    public static final Registry<Enchantment> ENCHANTMENTS = registry("enchantment");
    public static final Registry<EntityType<?>> ENTITY_TYPES = registry("entity_type");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = registry("block_entity_type");
    public static final Registry<SoundEvent> SOUND_EVENTS = registry("sound_event");
    public static final Registry<Attribute> ATTRIBUTES = registry("attribute");

    private static <T> Registry<T> registry(String name) {
        return Registry.of(ResourceKey.<T>m_135788_(new ResourceLocation(name)));
    }
}
