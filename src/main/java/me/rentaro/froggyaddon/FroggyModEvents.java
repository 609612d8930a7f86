/*
 * Handles three setup events on the mod bus, all tied to the sorcerer trainer from
 * ModSorcererEntities. Attribute creation is handed to registerAttributes, one creative tab gets
 * the trainer spawn egg, and the trainer gets a ground spawn rule. The handlers keep no state of
 * their own.
 */
package me.rentaro.froggyaddon;

import me.rentaro.froggyaddon.init.ModSorcererEntities;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * MOD-bus events for FroggyAddon.
 */
@Mod.EventBusSubscriber(modid = FroggyAddonMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class FroggyModEvents {

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        ModSorcererEntities.registerAttributes(event);
    }

    @SubscribeEvent
    public static void onBuildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // The tab key is compared by reference, so the egg is added to that one tab only and every
        // other tab passes through unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(ModSorcererEntities.SORCERER_TRAINER_SPAWN_EGG);
        }
    }

    @SubscribeEvent
    public static void onSpawnPlacementRegister(SpawnPlacementRegisterEvent event) {
        // REPLACE overrides any placement rule already registered for this entity type, and the
        // spawn height comes from the motion-blocking heightmap that ignores leaves.
        event.register(
            ModSorcererEntities.SORCERER_TRAINER.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            (type, level, spawnType, pos, random) -> {
                // The block below must carry the spawnable-ground tag and the light level must be above 8.
                return level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_184228_)
                    && level.m_45524_(pos, 0) > 8;
            },
            SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }

}
