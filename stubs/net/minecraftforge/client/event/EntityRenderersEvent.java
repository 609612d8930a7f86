// Stand-in for Forge's EntityRenderersEvent.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {

    public static class RegisterRenderers extends EntityRenderersEvent {
        private final EntityRendererProvider.Context context = new EntityRendererProvider.Context();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
            // Builds the renderer at once; Forge keeps the provider and the game builds renderers
            // on resource reload.
            Minecraft.m_91087_().m_91290_().f_114362_.put(entityType, provider.m_174009_(this.context));
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, EntityRenderer<? extends Player>> skinMap;

        public AddLayers(Map<String, EntityRenderer<? extends Player>> skinMap) {
            this.skinMap = skinMap;
        }

        public Set<String> getSkins() {
            return this.skinMap.keySet();
        }

        @SuppressWarnings("unchecked")
        public <R extends LivingEntityRenderer<? extends Player, ?>> R getSkin(String skinName) {
            return (R) this.skinMap.get(skinName);
        }
    }
}
