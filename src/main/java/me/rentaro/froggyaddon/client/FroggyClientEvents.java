/*
 * Hooks two client-side mod-bus events: renderer registration is handed to ModSorcererEntities,
 * and layer setup attaches a BroomstickLayer to living-entity renderers. The layer pass walks
 * every entity-type renderer held by the client, then every player skin renderer supplied by the
 * event, and sends each living one to addFroggyLayers.
 */
package me.rentaro.froggyaddon.client;

import java.util.Map;

import me.rentaro.froggyaddon.client.sorcerer.BroomstickLayer;
import me.rentaro.froggyaddon.init.ModSorcererEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side registrations for FroggyAddon visuals and player-layer
 * integrations.
 */
@Mod.EventBusSubscriber(modid = "froggyaddon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FroggyClientEvents {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Registration is delegated in full; this class registers no renderers of its own.
        ModSorcererEntities.registerRenderers(event);
    }

    @SuppressWarnings("unchecked")
    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        Minecraft mc = Minecraft.m_91087_();

        // Add to all living non-player entity renderers
        for (Map.Entry<EntityType<?>, EntityRenderer<?>> entry : mc.m_91290_().f_114362_.entrySet()) {
            EntityRenderer<?> renderer = entry.getValue();
            // The map holds renderers of any kind, and only LivingEntityRenderer instances fit
            // addFroggyLayers, so other renderers are skipped.
            if (renderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
                addFroggyLayers(livingRenderer);
            }
        }

        // Add to player renderers (one per skin type)
        for (String skin : event.getSkins()) {
            // Player renderers come from the event by skin name, so they need this second pass.
            LivingEntityRenderer<Player, PlayerModel<Player>> playerRenderer = event.getSkin(skin);
            // A skin name with no renderer yields null and is skipped.
            if (playerRenderer != null) {
                addFroggyLayers(playerRenderer);
            }
        }
    }

    /**
     * The generic bounds let one method take both the wildcard renderers and the player renderers.
     * Each call adds a fresh BroomstickLayer with that renderer as its parent.
     */
    private static <T extends LivingEntity, M extends EntityModel<T>> void addFroggyLayers(
            LivingEntityRenderer<T, M> renderer) {
        renderer.m_115326_(new BroomstickLayer<>(renderer));
    }
}
