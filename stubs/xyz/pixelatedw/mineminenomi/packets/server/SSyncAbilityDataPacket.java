// Stand-in for Mine Mine no Mi's SSyncAbilityDataPacket: syncs a player's ability data to it.
package xyz.pixelatedw.mineminenomi.packets.server;

import net.minecraft.world.entity.player.Player;

public record SSyncAbilityDataPacket(Player player) {
}
