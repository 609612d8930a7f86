/*
 * Central registration helper: it holds one deferred register per registry the addon writes to,
 * attaches them all to the mod event bus, and offers helpers that derive a registry name from a
 * display name. Most helpers also record a translation key and its English text in a shared map as
 * a side effect, so the map fills as the classes calling them initialize. Entries only reach the
 * game once init has attached the registers and the registry events run the stored suppliers.
 */
package me.rentaro.froggyaddon.init;

import java.util.HashMap;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyRegistry;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityRegistryEntry;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;
import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.QuestId;

public class ModRegistry {
    /**
     * Maps translation key to display text and is filled by the register helpers; a repeated key
     * replaces the earlier text, since HashMap.put overwrites.
     */
    private static final HashMap<String, String> LANG_MAP = new HashMap<>();

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "froggyaddon");
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "froggyaddon");
    public static final DeferredRegister<MenuType<?>> CONTAINER_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "froggyaddon");
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "froggyaddon");
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "froggyaddon");
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "froggyaddon");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "froggyaddon");
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "froggyaddon");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "froggyaddon");
    public static final DeferredRegister<AbilityCore<?>> ABILITIES = DeferredRegister.create(WyRegistry.Keys.ABILITIES, "froggyaddon");
    /**
     * Writes to the same registry key and namespace as ABILITIES, so its ids end up in the same
     * registry as those entries.
     */
    public static final DeferredRegister<AbilityCore<?>> BOSS_ABILITIES = DeferredRegister.create(WyRegistry.Keys.ABILITIES, "froggyaddon");
    public static final DeferredRegister<MorphInfo> MORPHS = DeferredRegister.create(WyRegistry.Keys.MORPHS, "froggyaddon");
    /**
     * Shares the entity type registry and namespace with ENTITY_TYPES.
     */
    public static final DeferredRegister<EntityType<?>> GECKO_LIB_ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "froggyaddon");
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "froggyaddon");
    public static final DeferredRegister<FightingStyle> FIGHTING_STYLES = DeferredRegister.create(WyRegistry.Keys.FIGHTING_STYLES, "froggyaddon");
    public static final DeferredRegister<QuestId<?>> QUESTS = DeferredRegister.create(WyRegistry.Keys.QUESTS, "froggyaddon");

    /**
     * Returns the live map itself, not a copy, so callers see later additions and can change it.
     */
    public static HashMap<String, String> getLangMap() {
        return LANG_MAP;
    }

    /**
     * Needs to run before the registry events; a deferred register added to this class also needs
     * a line here, or its suppliers never run.
     */
    public static void init(IEventBus eventBus) {
        ITEMS.register(eventBus);
        BLOCKS.register(eventBus);
        CONTAINER_TYPES.register(eventBus);
        EFFECTS.register(eventBus);
        ENCHANTMENTS.register(eventBus);
        ENTITY_TYPES.register(eventBus);
        BLOCK_ENTITIES.register(eventBus);
        SOUNDS.register(eventBus);
        CREATIVE_TABS.register(eventBus);
        ABILITIES.register(eventBus);
        BOSS_ABILITIES.register(eventBus);
        MORPHS.register(eventBus);
        GECKO_LIB_ENTITIES.register(eventBus);
        ATTRIBUTES.register(eventBus);
        FIGHTING_STYLES.register(eventBus);
        QUESTS.register(eventBus);
    }

    /**
     * Unlike the name-derived helpers, the id is used as given and not passed through
     * getResourceName; with id sorcerer the lang key becomes style.froggyaddon.sorcerer.
     */
    public static <T extends FightingStyle> RegistryObject<T> registerStyle(String id, String localizedName, Supplier<T> style) {
        registerName(I18nCategory.STYLE, id, localizedName);
        return FIGHTING_STYLES.register(id, style);
    }

    public static <T extends Quest> RegistryObject<QuestId<T>> registerQuest(String id, String title, Supplier<QuestId<T>> quest) {
        registerName(I18nCategory.QUEST, id, title);
        return QUESTS.register(id, quest);
    }

    /**
     * Stores the title under a key built from the two parts of the quest id and the objective
     * index, then returns a chat component made from that key and the extra args; the same index
     * on the same quest replaces the earlier title.
     */
    public static Component registerObjectiveTitle(ResourceLocation questId, int objectiveIndex, String title, Object... args) {
        String key = "quest." + questId.m_135827_() + "." + questId.m_135815_() + ".objective." + objectiveIndex;
        LANG_MAP.put(key, title);
        return Component.m_237110_(key, args);
    }

    /**
     * The key format is <category id>.froggyaddon.<key>, so CREATIVE_TAB with key main gives
     * itemGroup.froggyaddon.main; the full key is returned so callers can build text components
     * from it.
     */
    public static String registerName(I18nCategory category, String key, String localizedName) {
        String fullKey = category.id + ".froggyaddon." + key;
        LANG_MAP.put(fullKey, localizedName);
        return fullKey;
    }

    /**
     * The registry name and the lang key both come from the display name: "Magic Wand" registers
     * as magic_wand with key item.froggyaddon.magic_wand, and "Magic Wand!" reduces to the same
     * name.
     */
    public static <T extends Item> RegistryObject<T> registerItem(String localizedName, Supplier<T> item) {
        String resourceName = getResourceName(localizedName);
        registerName(I18nCategory.ITEM, resourceName, localizedName);
        return ITEMS.register(resourceName, item);
    }

    public static <T extends Block> RegistryObject<T> registerBlock(String localizedName, Supplier<T> block) {
        return registerBlock(localizedName, block, new Item.Properties());
    }

    /**
     * Also registers a block item under the same derived name, so one call adds both
     * block.froggyaddon.<name> and item.froggyaddon.<name> lang entries.
     */
    public static <T extends Block> RegistryObject<T> registerBlock(String localizedName, Supplier<T> block, Item.Properties props) {
        String resourceName = getResourceName(localizedName);
        registerName(I18nCategory.BLOCK, resourceName, localizedName);
        RegistryObject<T> reg = BLOCKS.register(resourceName, block);
        // reg.get() sits inside the supplier, so the block is only looked up when the item
        // supplier runs, not during this call.
        registerItem(localizedName, () -> new BlockItem(reg.get(), props));
        return reg;
    }

    public static <T extends MobEffect> RegistryObject<T> registerEffect(String localizedName, Supplier<T> effect) {
        String resourceName = getResourceName(localizedName);
        registerName(I18nCategory.EFFECT, resourceName, localizedName);
        return EFFECTS.register(resourceName, effect);
    }

    public static <T extends Enchantment> RegistryObject<T> registerEnchantment(String localizedName, Supplier<T> enchantment) {
        String resourceName = getResourceName(localizedName);
        registerName(I18nCategory.ENCHANTMENT, resourceName, localizedName);
        return ENCHANTMENTS.register(resourceName, enchantment);
    }

    public static <T extends Entity> RegistryObject<EntityType<T>> registerEntityType(String localizedName, Supplier<EntityType<T>> supp) {
        String resourceName = getResourceName(localizedName);
        registerName(I18nCategory.ENTITY, resourceName, localizedName);
        return ENTITY_TYPES.register(resourceName, supp);
    }

    /**
     * Like registerContainer, this records no lang entry; localizedName only supplies the registry
     * name.
     */
    public static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> registerTileEntity(String localizedName, Supplier<BlockEntityType<T>> factory) {
        String resourceName = getResourceName(localizedName);
        return BLOCK_ENTITIES.register(resourceName, factory);
    }

    public static <C extends AbstractContainerMenu> RegistryObject<MenuType<C>> registerContainer(String localizedName, IContainerFactory<C> containerFactory) {
        String resourceName = getResourceName(localizedName);
        return CONTAINER_TYPES.register(resourceName, () -> IForgeMenuType.create(containerFactory));
    }

    /**
     * Writes the subtitle key directly instead of going through registerName, and points the sound
     * at the froggyaddon namespace: "Bomb Hiss" gives key froggyaddon.subtitle.bomb_hiss and
     * location froggyaddon:bomb_hiss.
     */
    public static RegistryObject<SoundEvent> registerSound(String localizedName) {
        String resourceName = getResourceName(localizedName);
        LANG_MAP.put("froggyaddon.subtitle." + resourceName, localizedName);
        return SOUNDS.register(resourceName, () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("froggyaddon", resourceName)));
    }

    public static <T extends CreativeModeTab> RegistryObject<T> registerCreativeTab(String localizedName, Supplier<T> tab) {
        String resourceName = getResourceName(localizedName);
        registerName(I18nCategory.CREATIVE_TAB, resourceName, localizedName);
        return CREATIVE_TABS.register(resourceName, tab);
    }

    /**
     * The id is used as given and no lang entry is recorded; the core is created only when the
     * registry calls the supplier, which hands id and localizedName to coreSupplier.get.
     */
    public static <T extends IAbility> RegistryObject<AbilityCore<T>> registerAbility(String id, String localizedName, AbilityRegistryEntry<AbilityCore<T>> coreSupplier) {
        return ABILITIES.register(id, () -> coreSupplier.get(id, localizedName));
    }

    public static <T extends IAbility> RegistryObject<AbilityCore<T>> registerBossAbility(String id, String localizedName, AbilityRegistryEntry<AbilityCore<T>> coreSupplier) {
        return BOSS_ABILITIES.register(id, () -> coreSupplier.get(id, localizedName));
    }

    /**
     * Records the ability's lang key ability.froggyaddon.<key>, which registerAbility itself does
     * not store.
     */
    public static String registerAbilityName(String key, String localizedName) {
        return registerName(I18nCategory.ABILITY, key, localizedName);
    }

    /**
     * Starting builder for general entities, with tracking range 64, velocity updates on, update
     * interval 5 and a size call taking 0.5 for both values; callers finish and build it
     * themselves.
     */
    public static EntityType.Builder<? extends Entity> createEntityType(EntityType.EntityFactory<? extends Entity> factory, MobCategory classification) {
        return EntityType.Builder.m_20704_(factory, classification).setTrackingRange(64).setShouldReceiveVelocityUpdates(true).setUpdateInterval(5).m_20699_(0.5f, 0.5f);
    }

    /**
     * Like createEntityType but fixed to the MISC category, typed to the factory's entity,
     * updating every tick (interval 1) and using 0.75 for both size values.
     */
    public static <T extends Entity> EntityType.Builder<T> createProjectileType(EntityType.EntityFactory<T> factory) {
        return EntityType.Builder.m_20704_(factory, MobCategory.MISC).setTrackingRange(64).setShouldReceiveVelocityUpdates(true).setUpdateInterval(1).m_20699_(0.75F, 0.75F);
    }

    /**
     * Example: "Mage's Fire Bomb!" lowercases to mage's fire bomb!, spaces become underscores, the
     * apostrophe is dropped and the regex strips the rest, giving mages_fire_bomb. Any other
     * character outside a-z, 0-9 and underscore, such as a hyphen or an accented letter, is
     * removed, not replaced; an empty input gives an empty name.
     */
    public static String getResourceName(String localizedName) {
        return localizedName.toLowerCase().replace(" ", "_").replace("'", "").replaceAll("[^a-z0-9_]", "");
    }

    /**
     * Prefix for each kind of lang key; the id string, not the constant name, goes into the key,
     * which is why CREATIVE_TAB writes itemGroup.
     */
    public enum I18nCategory {
        GUI("gui"),
        ITEM("item"),
        BLOCK("block"),
        EFFECT("effect"),
        ENCHANTMENT("enchantment"),
        ENTITY("entity"),
        CREATIVE_TAB("itemGroup"),
        ABILITY("ability"),
        STYLE("style"),
        QUEST("quest");

        public final String id;

        I18nCategory(String id) {
            this.id = id;
        }
    }
}
