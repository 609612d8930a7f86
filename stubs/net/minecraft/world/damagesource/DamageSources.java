// Stand-in for Minecraft's DamageSources: a level's damage sources, the plain ones cached.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /**
     * Only explosion has a tag here; Minecraft's fall and in-wall types are also tagged, for
     * example as bypassing armor.
     */
    private static final DamageType FALL = new DamageType("fall", Set.of());
    private static final DamageType IN_WALL = new DamageType("inWall", Set.of());
    private static final DamageType MOB_ATTACK = new DamageType("mob", Set.of());
    private static final DamageType EXPLOSION = new DamageType("explosion", Set.of(DamageTypeTags.f_268415_));
    private final DamageSource fall = new DamageSource(FALL, null, null);
    private final DamageSource inWall = new DamageSource(IN_WALL, null, null);

    public DamageSource m_268989_() {
        return this.fall;
    }

    public DamageSource m_269318_() {
        return this.inWall;
    }

    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource(MOB_ATTACK, attacker, attacker);
    }

    public DamageSource m_269036_(Entity source, Entity attacker) {
        return new DamageSource(EXPLOSION, source, attacker);
    }
}
