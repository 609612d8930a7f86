package me.rentaro.froggyaddon.init;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's channel. The server hears a player's movement keys only while it rides, so a
 * grabbed player's client sends them here for Telekinesis to count its struggle.
 */
public class ModPackets {
    /**
     * Both the client and server checks compare against this string, so the two sides must match.
     * Change it whenever the packet layout changes.
     */
    private static final String VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("froggyaddon", "main"), () -> VERSION, VERSION::equals, VERSION::equals);

    public static void init() {
        // Discriminator 0 identifies this message on the channel. Any message added later needs
        // its own id.
        CHANNEL.registerMessage(0, StruggleInput.class, StruggleInput::encode, StruggleInput::decode, StruggleInput::handle);
    }

    /** A grabbed player's strafe and forward input. */
    public record StruggleInput(float xxa, float zza) {

        public void encode(FriendlyByteBuf buf) {
            buf.writeFloat(this.xxa);
            buf.writeFloat(this.zza);
        }

        public static StruggleInput decode(FriendlyByteBuf buf) {
            // Reads in the order encode writes, strafe then forward. Swapping them would mix up
            // the two axes.
            return new StruggleInput(buf.readFloat(), buf.readFloat());
        }

        public void handle(Supplier<NetworkEvent.Context> context) {
            // The write is queued to run on the server thread rather than on the thread that
            // received the packet.
            context.get().enqueueWork(() -> {
                ServerPlayer player = context.get().getSender();
                // A packet with no sending player is dropped.
                if (player != null) {
                    player.f_20900_ = this.xxa;
                    player.f_20902_ = this.zza;
                }
            });
            // Marked handled at once; the queued work runs later.
            context.get().setPacketHandled(true);
        }
    }
}
