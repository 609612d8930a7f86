// Stand-in for Mine Mine no Mi's Objective: progress towards a maximum, and the components that hear of the game.
package xyz.pixelatedw.mineminenomi.api.quests.objectives;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import xyz.pixelatedw.mineminenomi.api.quests.Quest;
import xyz.pixelatedw.mineminenomi.api.quests.components.ObjectiveComponent;

public class Objective {
    private final Quest parent;
    private final Component title;
    private final List<ObjectiveComponent> components = new ArrayList<>();
    private float progress;
    private float maxProgress = 1;

    public Objective(Quest parent, Component title) {
        this.parent = parent;
        this.title = title;
    }

    public Quest getParent() {
        return this.parent;
    }

    public Component getTitle() {
        return this.title;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public boolean isComplete() {
        return this.progress >= this.maxProgress;
    }

    public void addComponent(ObjectiveComponent component) {
        this.components.add(component);
    }

    public void addComponents(ObjectiveComponent... components) {
        this.components.addAll(List.of(components));
    }

    public void alterProgress(Player player, float amount) {
        this.setProgress(player, this.progress + amount);
    }

    public void setProgress(Player player, float progress) {
        if (this.isComplete()) return;
        this.progress = Math.min(progress, this.maxProgress);
        if (this.isComplete()) this.parent.checkComplete(player);
    }

    public void tick(Player player) {
        this.components.forEach(component -> component.tick(player));
    }

    public void onDamageTaken(Player player, DamageSource source, float amount) {
        this.components.forEach(component -> component.onDamageTaken(player, source, amount));
    }

    public void onUseItem(Player player, ItemStack stack, int duration) {
        this.components.forEach(component -> component.onUseItem(player, stack, duration));
    }

    public void onKill(Player player, LivingEntity target, DamageSource source) {
    }
}
