// Stand-in for Mine Mine no Mi's AbilityHelper.
package xyz.pixelatedw.mineminenomi.api.helpers;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.tuple.ImmutablePair;

public final class AbilityHelper {

    /** One description line for each text given. */
    @SafeVarargs
    public static Component[] registerDescriptionText(String modid, String abilityId, ImmutablePair<String, ?>... texts) {
        Component[] lines = new Component[texts.length];
        for (int i = 0; i < texts.length; i++) {
            lines[i] = Component.m_237113_(texts[i].getLeft());
        }
        return lines;
    }

    /** True while the player is within maxHeight blocks above the ground below it. */
    public static boolean flyingAtMaxHeight(Player player, int maxHeight) {
        int ground = player.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, player.m_20183_().x(), player.m_20183_().z());
        return player.m_20186_() - ground < maxHeight;
    }

    /** Above the threshold height, an entity flying upwards rises no further. */
    public static void vanillaFlightThreshold(LivingEntity entity, int threshold) {
        Vec3 motion = entity.m_20184_();
        if (entity.m_20186_() > threshold && motion.f_82480_ > 0) entity.m_20334_(motion.f_82479_, 0, motion.f_82481_);
    }

    public static void setDeltaMovement(Entity entity, Vec3 motion) {
        setDeltaMovement(entity, motion, false);
    }

    public static void setDeltaMovement(Entity entity, Vec3 motion, boolean markHurt) {
        entity.m_20256_(motion);
        if (markHurt) entity.f_19864_ = true;
    }
}
