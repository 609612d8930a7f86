// Stand-in for Forge's mod loader: loads the mod as FML does, and is the project's start.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /**
     * Takes the first modId in mods.toml by pattern; FML parses the TOML and can load several mods
     * from one file.
     */
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
    private static String modId;
    private static IEventBus modBus;
    private static boolean clientLoaded;

    private ModLoader() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        Dist dist = args.length > 0 && args[0].equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        load(dist);
        System.out.println("Loaded mod " + modId + " as " + dist);
        for (Registry<?> registry : Registry.all()) {
            List<String> entries = registry.entries().keySet().stream().filter(id -> id.m_135827_().equals(modId)).map(ResourceLocation::toString).toList();
            if (!entries.isEmpty()) System.out.println("  register " + registry.key().m_135782_() + ": " + String.join(", ", entries));
        }
        for (Class<?> subscriber : SUBSCRIBERS) {
            if (clientOnly(subscriber) && dist != Dist.CLIENT) continue;
            System.out.println("  subscriber " + subscriber.getName() + " on the " + subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() + " bus");
        }
    }

    /** Loads the mod once; as a client, also its client part. Returns the mod id. */
    public static synchronized String load(Dist dist) throws IOException, URISyntaxException, ReflectiveOperationException {
        if (modId == null) loadCommon();
        if (dist == Dist.CLIENT && !clientLoaded) loadClient();
        return modId;
    }

    private static void loadCommon() throws IOException, URISyntaxException, ReflectiveOperationException {
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        String toml;
        try (InputStream in = modsToml.openStream()) {
            toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher matcher = MOD_ID.matcher(toml);
        if (!matcher.find()) throw new IllegalStateException("mods.toml names no modId");
        modId = matcher.group(1);

        Class<?> modClass = null;
        for (Class<?> type : classesBeside(Path.of(modsToml.toURI()).getParent().getParent())) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = type;
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) SUBSCRIBERS.add(type);
        }
        if (modClass == null) throw new IllegalStateException("No class is annotated @Mod(\"" + modId + "\")");

        modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        modClass.getDeclaredConstructor().newInstance();
        registerSubscribers(Dist.DEDICATED_SERVER);

        for (Registry<?> registry : Registry.all()) {
            modBus.post(new RegisterEvent(registry.key()));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        // Touching the game's tabs registers them, as the game's bootstrap would, before the mod fills them.
        ResourceKey<CreativeModeTab> spawnEggs = CreativeModeTabs.f_256731_;
        Registry<CreativeModeTab> tabs = Registry.of(Registries.f_279569_);
        // Fills every tab once at load; in the game this event fires whenever a tab's contents are
        // built.
        for (Map.Entry<ResourceLocation, CreativeModeTab> tab : tabs.entries().entrySet()) {
            modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.m_135785_(Registries.f_279569_, tab.getKey()), tab.getValue()));
        }
    }

    private static void loadClient() {
        registerSubscribers(Dist.CLIENT);
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        Map<String, EntityRenderer<? extends Player>> skins = Minecraft.m_91087_().m_91290_().f_114363_;
        // These are plain LivingEntityRenderer objects, unlike the game's skins, which are
        // PlayerRenderer instances.
        skins.put("default", playerRenderer(context, false));
        skins.put("slim", playerRenderer(context, true));
        modBus.post(new EntityRenderersEvent.AddLayers(new LinkedHashMap<>(skins)));
        clientLoaded = true;
    }

    private static LivingEntityRenderer<Player, PlayerModel<Player>> playerRenderer(EntityRendererProvider.Context context, boolean slim) {
        return new LivingEntityRenderer<>(context, new PlayerModel<>(new ModelPart(), slim), 0.5F) {
            @Override
            public ResourceLocation m_5478_(Player entity) {
                return new ResourceLocation(slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
            }
        };
    }

    /** Registers the subscribers that run on this side: on the mod's bus or the game's. */
    private static void registerSubscribers(Dist dist) {
        for (Class<?> type : SUBSCRIBERS) {
            // A client load runs both passes, so a subscriber listing only DEDICATED_SERVER is
            // still registered on a client; Forge registers a subscriber only when its list holds
            // the running side.
            if (clientOnly(type) != (dist == Dist.CLIENT)) continue;
            (type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
    }

    private static boolean clientOnly(Class<?> subscriber) {
        return !List.of(subscriber.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(Dist.DEDICATED_SERVER);
    }

    private static List<Class<?>> classesBeside(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
