// Stand-in for Minecraft's Level: its entities, the blocks and fluids the host sets, light, rules and randomness.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final GameRules gameRules = new GameRules();
    public Difficulty difficulty = Difficulty.NORMAL;
    public int brightness = 15;

    protected Level(boolean clientSide, long seed) {
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    public boolean m_7967_(Entity entity) {
        // Added even if already present, and always reported as added, whereas Minecraft refuses
        // an entity whose id is already in the level.
        this.entities.add(entity);
        return true;
    }

    public Entity m_6815_(int id) {
        return this.entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }

    public List<? extends Player> m_6907_() {
        return this.entities.stream().filter(e -> e instanceof Player && !e.m_213877_()).map(e -> (Player) e).toList();
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : this.entities) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return this.m_6443_(type, box, e -> true);
    }

    public BlockState m_8055_(BlockPos pos) {
        return this.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        this.blocks.put(pos, state);
        return true;
    }

    public FluidState m_6425_(BlockPos pos) {
        return this.m_8055_(pos).m_60819_();
    }

    /**
     * Light is one level-wide value set by the host, ignoring position and darkening.
     */
    public int m_45524_(BlockPos pos, int darkening) {
        return this.brightness;
    }

    /** The first solid block along the segment, or a miss at its end. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from;
        Vec3 to = context.to;
        double length = from.m_82554_(to);
        BlockPos last = null;
        // Sampled every 0.05 blocks rather than walked block by block as in Minecraft, so a corner
        // clipped by less than a step can be missed.
        for (double d = 0; d <= length + 0.05; d += 0.05) {
            Vec3 at = length == 0 ? from : from.m_82549_(to.m_82546_(from).m_82490_(Math.min(d, length) / length));
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (pos.equals(last)) continue;
            last = pos;
            if (this.m_8055_(pos).m_280296_()) {
                Vec3 hit = new AABB(pos).m_82371_(from, to).orElse(at);
                return new BlockHitResult(hit, pos, false);
            }
        }
        return new BlockHitResult(to, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_), true);
    }

    /** The height just above the top block of the column, or the bottom of the world. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // Every heightmap type gives the same answer here, from set blocks only.
        int top = -64;
        for (Map.Entry<BlockPos, BlockState> block : this.blocks.entrySet()) {
            BlockPos pos = block.getKey();
            if (pos.x() == x && pos.z() == z && !block.getValue().m_60795_()) top = Math.max(top, pos.y() + 1);
        }
        return top;
    }

    public DamageSources m_269111_() {
        return this.damageSources;
    }

    public Difficulty m_46791_() {
        return this.difficulty;
    }

    public GameRules m_46469_() {
        return this.gameRules;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
