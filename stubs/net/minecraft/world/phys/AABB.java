// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_);
    }

    public AABB(BlockPos pos) {
        this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
    }

    public Vec3 m_82399_() {
        return new Vec3((this.f_82288_ + this.f_82291_) / 2, (this.f_82289_ + this.f_82292_) / 2, (this.f_82290_ + this.f_82293_) / 2);
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(this.f_82288_ - x, this.f_82289_ - y, this.f_82290_ - z, this.f_82291_ + x, this.f_82292_ + y, this.f_82293_ + z);
    }

    public AABB m_82400_(double amount) {
        return this.m_82377_(amount, amount, amount);
    }

    public AABB m_82386_(double x, double y, double z) {
        return new AABB(this.f_82288_ + x, this.f_82289_ + y, this.f_82290_ + z, this.f_82291_ + x, this.f_82292_ + y, this.f_82293_ + z);
    }

    public boolean m_82381_(AABB other) {
        return this.f_82288_ < other.f_82291_ && this.f_82291_ > other.f_82288_
            && this.f_82289_ < other.f_82292_ && this.f_82292_ > other.f_82289_
            && this.f_82290_ < other.f_82293_ && this.f_82293_ > other.f_82290_;
    }

    /** The first point where the segment from-to enters this box. */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] min = {this.f_82288_, this.f_82289_, this.f_82290_};
        double[] max = {this.f_82291_, this.f_82292_, this.f_82293_};
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        // Starting enter at 0 means a from point inside the box comes back as the hit itself; the
        // game's clip only tests the faces the segment crosses going in, so it reports no hit
        // there.
        double enter = 0, exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) return Optional.empty();
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis];
            double t2 = (max[axis] - start[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? Optional.of(from.m_82549_(new Vec3(delta[0], delta[1], delta[2]).m_82490_(enter))) : Optional.empty();
    }
}
