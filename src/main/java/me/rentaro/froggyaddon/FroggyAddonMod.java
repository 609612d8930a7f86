/*
 * Builds the mod when Forge constructs it: gets the mod event bus, passes it to ModRegistry, then
 * runs the init step of each other init class in the order written, logging before and after.
 */
package me.rentaro.froggyaddon;

import me.rentaro.froggyaddon.init.ModAbilities;
import me.rentaro.froggyaddon.init.ModFightingStyles;
import me.rentaro.froggyaddon.init.ModPackets;
import me.rentaro.froggyaddon.init.ModRegistry;
import me.rentaro.froggyaddon.init.ModSorcererEntities;
import me.rentaro.froggyaddon.init.ModSorcererQuests;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * FroggyAddon entry point.
 */
@Mod(FroggyAddonMod.MODID)
public class FroggyAddonMod {

    public static final String MODID = "froggyaddon";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public FroggyAddonMod() {
        LOGGER.info("Initializing FroggyAddon for Mine Mine no Mi");

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Only ModRegistry receives the bus; the other init calls take no arguments.
        ModRegistry.init(modBus);
        ModSorcererEntities.init();
        ModAbilities.init();
        ModFightingStyles.init();
        ModSorcererQuests.init();
        ModPackets.init();

        LOGGER.info("FroggyAddon initialized successfully!");
    }
}
