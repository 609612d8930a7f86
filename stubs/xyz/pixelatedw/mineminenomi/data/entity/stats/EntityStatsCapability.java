// Stand-in for Mine Mine no Mi's EntityStatsCapability: faction, race, fighting style, doriki and belly of a living entity.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.WyRegistry;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Faction;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.FightingStyle;
import xyz.pixelatedw.mineminenomi.api.entities.charactercreator.Race;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public class EntityStatsCapability {
    private static final Map<LivingEntity, EntityStatsCapability> DATA = new WeakHashMap<>();
    private final LivingEntity entity;
    private Faction faction;
    private Race race;
    private FightingStyle fightingStyle;
    private double doriki;
    private long belly;

    private EntityStatsCapability(LivingEntity entity) {
        this.entity = entity;
    }

    public static Optional<EntityStatsCapability> get(LivingEntity entity) {
        return Optional.of(DATA.computeIfAbsent(entity, EntityStatsCapability::new));
    }

    public Faction getFaction() {
        return this.faction;
    }

    public void setFaction(Faction faction) {
        this.faction = faction;
    }

    public Race getRace() {
        return this.race;
    }

    public void setRace(Race race) {
        this.race = race;
    }

    public Optional<FightingStyle> getFightingStyle() {
        return Optional.ofNullable(this.fightingStyle);
    }

    /** Sets the style, then unlocks each registered ability whose unlock check now passes. */
    public void setFightingStyle(FightingStyle style) {
        this.fightingStyle = style;
        AbilityCapability.get(this.entity).ifPresent(data -> Registry.of(WyRegistry.Keys.ABILITIES).entries().values().stream()
            .filter(core -> core.canUnlock(this.entity))
            .forEach(core -> data.addUnlockedAbility(core, AbilityUnlock.PROGRESSION)));
    }

    public double getDoriki() {
        return this.doriki;
    }

    public void setDoriki(double doriki) {
        this.doriki = doriki;
    }

    public long getBelly() {
        return this.belly;
    }

    public void setBelly(long belly) {
        this.belly = belly;
    }
}
