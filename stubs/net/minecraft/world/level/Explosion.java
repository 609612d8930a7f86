// Stand-in for Minecraft's Explosion: where and how big; AbilityExplosion does the work.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Explosion {
    protected final Level level;
    protected final Entity source;
    protected final double x;
    protected final double y;
    protected final double z;
    protected final float radius;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }

    /**
     * Empty in this stub; Minecraft's does the blast.
     */
    public void m_46061_() {
    }
}
