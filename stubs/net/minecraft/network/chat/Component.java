// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

public interface Component {

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    /**
     * Its getString gives the bare key.
     */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    MutableComponent m_6881_();

    String getString();
}
