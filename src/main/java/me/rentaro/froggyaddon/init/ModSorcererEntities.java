/*
 * Declares the sorcerer entity types and the trainer's spawn egg directly on ModRegistry's
 * deferred registers, plus the attribute and renderer hooks that use those types. The builders run
 * only when the registry events call the suppliers, so each get() in the two hook methods depends
 * on registration having completed. None of these entries go through the ModRegistry helpers, so
 * no lang entries are recorded for them.
 */
package me.rentaro.froggyaddon.init;

import me.rentaro.froggyaddon.client.sorcerer.HypnosisRingRenderer;
import me.rentaro.froggyaddon.client.sorcerer.MageBombRenderer;
import me.rentaro.froggyaddon.client.sorcerer.SorcererTrainerRenderer;
import me.rentaro.froggyaddon.client.sorcerer.StormOfBladesRenderer;
import me.rentaro.froggyaddon.entities.sorcerer.HypnosisRingProjectile;
import me.rentaro.froggyaddon.entities.sorcerer.MageBombProjectile;
import me.rentaro.froggyaddon.entities.sorcerer.SorcererTrainerEntity;
import me.rentaro.froggyaddon.entities.sorcerer.StormOfBladesEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.RegistryObject;

public class ModSorcererEntities {
    /**
     * The three MISC types below all send velocity updates; the bomb and the ring update every
     * tick (interval 1), this one every second tick.
     */
    public static final RegistryObject<EntityType<StormOfBladesEntity>> STORM_OF_BLADES = ModRegistry.ENTITY_TYPES.register("storm_of_blades", () ->
            EntityType.Builder.m_20704_(StormOfBladesEntity::new, MobCategory.MISC)
                    .setTrackingRange(64)
                    .setShouldReceiveVelocityUpdates(true)
                    .setUpdateInterval(2)
                    .m_20699_(0.5F, 0.5F)
                    .m_20712_("froggyaddon:storm_of_blades"));

    public static final RegistryObject<EntityType<MageBombProjectile>> MAGE_BOMB = ModRegistry.ENTITY_TYPES.register("mage_bomb", () ->
            EntityType.Builder.m_20704_(MageBombProjectile::new, MobCategory.MISC)
                    .setTrackingRange(96)
                    .setShouldReceiveVelocityUpdates(true)
                    .setUpdateInterval(1)
                    .m_20699_(0.6F, 0.6F)
                    .m_20712_("froggyaddon:mage_bomb"));

    public static final RegistryObject<EntityType<HypnosisRingProjectile>> HYPNOSIS_RING = ModRegistry.ENTITY_TYPES.register("hypnosis_ring", () ->
            EntityType.Builder.m_20704_(HypnosisRingProjectile::new, MobCategory.MISC)
                    .setTrackingRange(96)
                    .setShouldReceiveVelocityUpdates(true)
                    .setUpdateInterval(1)
                    .m_20699_(1.2F, 0.4F)
                    .m_20712_("froggyaddon:hypnosis_ring"));

    /**
     * The only CREATURE type here and the only one given attributes in registerAttributes.
     */
    public static final RegistryObject<EntityType<SorcererTrainerEntity>> SORCERER_TRAINER = ModRegistry.ENTITY_TYPES.register("sorcerer_trainer", () ->
            EntityType.Builder.m_20704_(SorcererTrainerEntity::new, MobCategory.CREATURE)
                    .m_20702_(10)
                    .setShouldReceiveVelocityUpdates(true)
                    .setUpdateInterval(3)
                    .m_20699_(0.6F, 1.8F)
                    .m_20712_("froggyaddon:sorcerer_trainer"));

    /**
     * Passing the RegistryObject itself lets the egg resolve the entity type lazily; the two
     * colours are the egg's base and spot colours, in that order.
     */
    public static final RegistryObject<Item> SORCERER_TRAINER_SPAWN_EGG = ModRegistry.ITEMS.register("sorcerer_trainer_spawn_egg", () ->
            new ForgeSpawnEggItem(SORCERER_TRAINER, 0x6A0DAD, 0xFFD700, new Item.Properties()));

    /**
     * Has no body; calling it forces this class to load, which queues every registration above.
     */
    public static void init() {
    }

    /**
     * Builds the trainer's attribute set from SorcererTrainerEntity.createAttributes; it carries
     * no subscription annotation, so it only runs once added as a listener on the mod bus.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(SORCERER_TRAINER.get(), SorcererTrainerEntity.createAttributes().m_22265_());
    }

    /**
     * Client-only; binds each of the four entity types to its renderer constructor.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(STORM_OF_BLADES.get(), StormOfBladesRenderer::new);
        event.registerEntityRenderer(MAGE_BOMB.get(), MageBombRenderer::new);
        event.registerEntityRenderer(HYPNOSIS_RING.get(), HypnosisRingRenderer::new);
        event.registerEntityRenderer(SORCERER_TRAINER.get(), SorcererTrainerRenderer::new);
    }
}
