package me.rentaro.froggyaddon.client;

import me.rentaro.froggyaddon.init.ModPackets;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * Client-side game events: while the player is grabbed, its movement keys go to the server,
 * where Telekinesis counts its struggle.
 */
@Mod.EventBusSubscriber(modid = "froggyaddon", value = Dist.CLIENT)
public class FroggyClientForgeEvents {

    /**
     * Only the END phase sends, so each client tick sends at most one packet.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Player player = Minecraft.m_91087_().f_91074_;
        // Without a local player, or while it is not grabbed, nothing is sent, so players who are
        // free add no traffic.
        if (event.phase != TickEvent.Phase.END || player == null || !player.m_21023_(ModEffects.GRABBED.get())) return;
        ModPackets.CHANNEL.sendToServer(new ModPackets.StruggleInput(player.f_20900_, player.f_20902_));
    }
}
