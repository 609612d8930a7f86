// Stand-in for Minecraft's GameRules: boolean rules, on unless the host turns them off.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key f_46134_ = new Key("doMobSpawning");
    private final Map<Key, Boolean> rules = new HashMap<>();

    public boolean m_46207_(Key key) {
        return this.rules.getOrDefault(key, true);
    }

    public void set(Key key, boolean value) {
        this.rules.put(key, value);
    }

    public record Key(String id) {
    }
}
