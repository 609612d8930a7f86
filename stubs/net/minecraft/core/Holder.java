// Stand-in for Minecraft's Holder: a registered value that can be asked for its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    boolean m_203565_(ResourceKey<T> key);
}
