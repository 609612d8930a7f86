// Stand-in for Mine Mine no Mi's CharacterCreatorSelectionInfo: a style's page in the character creator's book.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class CharacterCreatorSelectionInfo {
    private final ResourceLocation icon;
    private final List<RegistryObject<? extends AbilityCore<?>>> topAbilities = new ArrayList<>();
    private final List<RegistryObject<? extends AbilityCore<?>>> bottomAbilities = new ArrayList<>();

    public CharacterCreatorSelectionInfo(ResourceLocation icon, int order) {
        this.icon = icon;
    }

    @SafeVarargs
    public final void addTopAbilities(RegistryObject<? extends AbilityCore<?>>... abilities) {
        this.topAbilities.addAll(List.of(abilities));
    }

    @SafeVarargs
    public final void addBottomAbilities(RegistryObject<? extends AbilityCore<?>>... abilities) {
        this.bottomAbilities.addAll(List.of(abilities));
    }

    public ResourceLocation getIcon() {
        return this.icon;
    }

    public List<RegistryObject<? extends AbilityCore<?>>> getTopAbilities() {
        return this.topAbilities;
    }

    public List<RegistryObject<? extends AbilityCore<?>>> getBottomAbilities() {
        return this.bottomAbilities;
    }
}
