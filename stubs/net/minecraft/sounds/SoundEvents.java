// Stand-in for Minecraft's SoundEvents: sounds are not played here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11913_ = sound("entity.generic.explode");
    public static final SoundEvent f_11936_ = sound("entity.blaze.shoot");
    public static final SoundEvent f_12049_ = sound("entity.evoker.cast_spell");
    public static final SoundEvent f_12052_ = sound("entity.evoker.prepare_attack");
    public static final SoundEvent f_12473_ = sound("entity.tnt.primed");

    /**
     * Not registered anywhere, unlike Minecraft's sound events.
     */
    private static SoundEvent sound(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
