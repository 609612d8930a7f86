// Stand-in for Minecraft's ParticleTypes: particles are not drawn here.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123744_ = type();
    public static final ParticleOptions f_123750_ = type();
    public static final ParticleOptions f_123755_ = type();
    public static final ParticleOptions f_123762_ = type();
    public static final ParticleOptions f_123796_ = type();
    public static final ParticleOptions f_123797_ = type();
    public static final ParticleOptions f_123809_ = type();
    public static final ParticleOptions f_123812_ = type();
    public static final ParticleOptions f_175834_ = type();

    /**
     * Each is a distinct empty object with no particle type or id behind it.
     */
    private static ParticleOptions type() {
        return new ParticleOptions() { };
    }
}
