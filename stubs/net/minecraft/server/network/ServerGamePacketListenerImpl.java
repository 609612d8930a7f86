// Stand-in for Minecraft's ServerGamePacketListenerImpl: keeps what is sent to the player.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    public void m_9829_(Packet<?> packet) {
        this.sent.add(packet);
    }
}
