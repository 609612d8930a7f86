// Stand-in for Minecraft's FriendlyByteBuf: values are read back in the order they were written.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

public class FriendlyByteBuf {
    /**
     * Values queue as objects, not bytes; reading a different type than was written throws.
     */
    private final Deque<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf writeBoolean(boolean value) {
        this.values.add(value);
        return this;
    }

    public FriendlyByteBuf writeInt(int value) {
        this.values.add(value);
        return this;
    }

    public FriendlyByteBuf writeFloat(float value) {
        this.values.add(value);
        return this;
    }

    public boolean readBoolean() {
        return (Boolean) this.values.remove();
    }

    public int readInt() {
        return (Integer) this.values.remove();
    }

    public float readFloat() {
        return (Float) this.values.remove();
    }
}
