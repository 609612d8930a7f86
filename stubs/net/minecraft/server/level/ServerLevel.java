// Stand-in for Minecraft's ServerLevel: ticks its entities; particles are not sent anywhere.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final PoiManager poiManager = new PoiManager();

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        server.levels.add(this);
    }

    public PoiManager m_8904_() {
        return this.poiManager;
    }

    /**
     * Sends nothing and returns count; Minecraft returns how many players it sent the particles
     * to.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        for (Entity entity : List.copyOf(this.entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
        this.entities.removeIf(Entity::m_213877_);
    }
}
