// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128405_(String key, int value) {
        this.tags.put(key, value);
    }

    public boolean m_128441_(String key) {
        return this.tags.containsKey(key);
    }

    public int m_128451_(String key) {
        // Only Integer values count; other numbers give 0.
        return this.tags.get(key) instanceof Integer value ? value : 0;
    }
}
