// Stand-in for Forge's NetworkHooks: the spawn packet carries the entity's additional spawn data.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public final class NetworkHooks {

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        FriendlyByteBuf data = new FriendlyByteBuf();
        if (entity instanceof IEntityAdditionalSpawnData additional) additional.writeSpawnData(data);
        return new SpawnEntity(entity.m_19879_(), data);
    }

    /**
     * Holds only the id and spawn data, while Forge's message also carries type, position and
     * motion.
     */
    public record SpawnEntity(int entityId, FriendlyByteBuf additionalData) implements Packet<ClientGamePacketListener> {
    }
}
