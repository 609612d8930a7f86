// Stand-in for Minecraft's ClientboundPlayerAbilitiesPacket: what it would tell the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Abilities;

public class ClientboundPlayerAbilitiesPacket implements Packet<ClientGamePacketListener> {
    public final boolean mayfly;
    public final boolean flying;

    /**
     * Keeps only the may-fly and flying flags.
     */
    public ClientboundPlayerAbilitiesPacket(Abilities abilities) {
        this.mayfly = abilities.f_35936_;
        this.flying = abilities.f_35935_;
    }
}
