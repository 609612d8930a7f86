/*
 * Hooks a handler onto the command registration event through the Forge event bus subscriber;
 * neither the handler nor init has a body.
 */
package me.rentaro.froggyaddon.init;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "froggyaddon")
public class ModCommands {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
    }

    public static void init() {
    }
}
