// Stand-in for Mine Mine no Mi's ModNetwork: a message to a player lands in its connection's record.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.server.level.ServerPlayer;

public final class ModNetwork {

    public static void sendTo(Object message, ServerPlayer player) {
        player.f_8906_.sent.add(message);
    }
}
