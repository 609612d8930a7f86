// Stand-in for Mine Mine no Mi's AbilityCore: what an ability is called, its description, its unlock check, and how it is made.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;

public class AbilityCore<T extends IAbility> {
    private final ResourceLocation id;
    private final String name;
    private final AbilityType type;
    private final IFactory<T> factory;
    private final List<Component> description;
    private final IUnlockCheck unlockCheck;

    private AbilityCore(Builder<T> builder, String modid) {
        this.id = new ResourceLocation(modid, builder.id);
        this.name = builder.name;
        this.type = builder.type;
        this.factory = builder.factory;
        this.description = List.copyOf(builder.description);
        this.unlockCheck = builder.unlockCheck;
    }

    public T createAbility() {
        return this.factory.create(this);
    }

    public ResourceLocation getRegistryName() {
        return this.id;
    }

    public Component getLocalizedName() {
        return Component.m_237113_(this.name);
    }

    public AbilityType getType() {
        return this.type;
    }

    public List<Component> getDescription() {
        return this.description;
    }

    public boolean canUnlock(LivingEntity entity) {
        return this.unlockCheck != null && this.unlockCheck.canUnlock(entity);
    }

    public interface IFactory<T extends IAbility> {
        T create(AbilityCore<T> core);
    }

    public interface IUnlockCheck {
        boolean canUnlock(LivingEntity entity);
    }

    public static class Builder<T extends IAbility> {
        private final String id;
        private final String name;
        private final AbilityType type;
        private final IFactory<T> factory;
        private final List<Component> description = new ArrayList<>();
        private IUnlockCheck unlockCheck;

        public Builder(String id, String name, AbilityCategory category, IFactory<T> factory) {
            this(id, name, category, AbilityType.ACTION, factory);
        }

        public Builder(String id, String name, AbilityCategory category, AbilityType type, IFactory<T> factory) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.factory = factory;
        }

        public Builder<T> addDescriptionLine(Component... lines) {
            this.description.addAll(List.of(lines));
            return this;
        }

        public Builder<T> setUnlockCheck(IUnlockCheck check) {
            this.unlockCheck = check;
            return this;
        }

        public Builder<T> setSourceHakiNature(SourceHakiNature nature) {
            return this;
        }

        public Builder<T> setSourceElement(SourceElement element) {
            return this;
        }

        public Builder<T> setSourceType(SourceType... types) {
            return this;
        }

        public AbilityCore<T> build(String modid) {
            return new AbilityCore<>(this, modid);
        }
    }
}
