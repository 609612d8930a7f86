// Stand-in for Mine Mine no Mi's SSyncQuestDataPacket: syncs a player's quest data to it.
package xyz.pixelatedw.mineminenomi.packets.server;

import net.minecraft.world.entity.player.Player;

public record SSyncQuestDataPacket(Player player) {
}
