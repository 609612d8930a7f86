// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity type and of each player skin.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> f_114362_ = new LinkedHashMap<>();
    public final Map<String, EntityRenderer<? extends Player>> f_114363_ = new LinkedHashMap<>();
}
