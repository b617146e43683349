// Stand-in for the Forge mod loader and the maker's loader (w_loader): finds the mod's entry class, constructs it and plays the loader's part.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.dalravan.w_loader.annotation.WMod;
import com.dalravan.w_loader.event.EventBus;
import com.dalravan.w_loader.event.events.CreativeTabEvent;
import com.dalravan.w_loader.event.events.EntityRegisterRenderersEvent;
import com.dalravan.w_loader.event.events.RegistryEvent;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.JeiRegistrations;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Launcher {
    private static Object modInstance;
    private static FMLJavaModLoadingContext context;
    private static CreativeTabEvent wTabs;
    private static RegisterShadersEvent shaders;
    private static ModelEvent.RegisterGeometryLoaders loaders;
    private static RegisterParticleProvidersEvent particles;
    private static RegisterDimensionSpecialEffectsEvent effects;
    private static JeiRegistrations jei;
    private static MinecraftServer server;
    private static EntityRegisterRenderersEvent wRenderers;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "forge";
        if (host.equals("forge")) {
            forge();
        } else if (host.equals("w_loader")) {
            CreativeTabEvent tabs = wLoader();
            tabs.getAdded().forEach((tab, items) -> System.out.println("tab " + tab.location() + ": "
                    + items.stream().map(i -> String.valueOf(BuiltInRegistries.ITEM.getKey(i))).toList()));
        } else {
            System.err.println("Unknown host '" + host + "': use forge or w_loader");
            System.exit(2);
        }
        printRegistries();
    }

    /**
     * Boots the mod under the w_loader stand-in once: constructs the @WMod class, attaches its
     * handlers, and fires registration, renderer registration and the creative tab event, whose
     * additions it returns.
     */
    public static synchronized CreativeTabEvent wLoader() throws Exception {
        if (wTabs != null) {
            return wTabs;
        }
        Class<?> modClass = null;
        for (Class<?> c : modClasses()) {
            if (c.isAnnotationPresent(WMod.class)) {
                modClass = c;
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @WMod class on the class path");
        }
        Constructor<?> ctor = modClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        modInstance = ctor.newInstance();
        EventBus.register(modInstance);
        EventBus.post(new RegistryEvent());
        wRenderers = new EntityRegisterRenderersEvent();
        EventBus.post(wRenderers);
        wTabs = new CreativeTabEvent();
        EventBus.post(wTabs);
        // The world loads: the maker's loader brings no dimensions of its own.
        server = new MinecraftServer();
        server.addLevel(new ServerLevel(Level.OVERWORLD));
        return wTabs;
    }

    public static EntityRegisterRenderersEvent wLoaderRenderers() {
        return wRenderers;
    }

    /** Boots the mod under the Forge stand-in once; later calls return the same instance. */
    public static synchronized Object forge() throws Exception {
        if (modInstance != null) {
            return modInstance;
        }
        List<Class<?>> classes = modClasses();
        Class<?> modClass = null;
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) {
                // Only one mod is booted: a second @Mod class is an error here, whereas Forge
                // loads every mod it finds.
                if (modClass != null) {
                    throw new IllegalStateException("Two @Mod classes: " + modClass.getName() + " and " + c.getName());
                }
                modClass = c;
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod class on the class path");
        }
        String modId = modClass.getAnnotation(Mod.class).value();
        context = new FMLJavaModLoadingContext(modId);
        modInstance = construct(modClass);
        BusGroup modBus = context.getModBusGroup();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Every subscriber is registered whatever its Dist values and modid, whereas Forge
            // registers one only on a matching side and for its own mod.
            if (sub != null) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : (BusGroup) MinecraftForge.EVENT_BUS).register(c);
            }
        }
        fireRegistration(modBus);
        modBus.post(new FMLCommonSetupEvent());
        // Client setup always runs, so the client events fire in the same process as the server;
        // Forge fires none of them on a dedicated server.
        clientSetup(modBus);
        server = new MinecraftServer();
        server.createLevels();
        // The client joins the world; JEI's plugins run then.
        Minecraft mc = Minecraft.getInstance();
        // Only an overworld client level with one local player exists, set straight into the
        // client's fields; there is no connection or login as in the game.
        mc.f_91073_ = new ClientLevel(Level.OVERWORLD);
        mc.f_91074_ = new LocalPlayer(mc.f_91073_);
        mc.f_91073_.addFreshEntity(mc.f_91074_);
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(JeiPlugin.class)) {
                jei = JeiRegistrations.run((IModPlugin) c.getDeclaredConstructor().newInstance());
            }
        }
        return modInstance;
    }

    /** The client's start: client setup, the registration events of the client, then a resource reload. */
    private static void clientSetup(BusGroup modBus) {
        Minecraft mc = Minecraft.getInstance();
        modBus.post(new FMLClientSetupEvent());
        shaders = new RegisterShadersEvent(mc.m_91098_());
        modBus.post(shaders);
        loaders = new ModelEvent.RegisterGeometryLoaders();
        modBus.post(loaders);
        particles = new RegisterParticleProvidersEvent();
        modBus.post(particles);
        effects = new RegisterDimensionSpecialEffectsEvent();
        modBus.post(effects);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        EntityRendererProvider.Context entityContext = EntityRendererProvider.Context.of(mc);
        renderers.entityRenderers.forEach((type, provider) -> mc.m_91290_().renderers.put(type, provider.m_174009_(entityContext)));
        BlockEntityRendererProvider.Context blockContext = BlockEntityRendererProvider.Context.of(mc);
        renderers.blockEntityRenderers.forEach((type, provider) -> mc.m_167982_().renderers.put(type, provider.m_173570_(blockContext)));
        ((ReloadableResourceManager) mc.m_91098_()).reload();
    }

    public static RegisterShadersEvent shaders() {
        return shaders;
    }

    public static ModelEvent.RegisterGeometryLoaders geometryLoaders() {
        return loaders;
    }

    public static RegisterParticleProvidersEvent particleProviders() {
        return particles;
    }

    public static RegisterDimensionSpecialEffectsEvent dimensionEffects() {
        return effects;
    }

    public static JeiRegistrations jei() {
        return jei;
    }

    public static MinecraftServer server() {
        return server;
    }

    public static FMLJavaModLoadingContext context() {
        return context;
    }

    private static Object construct(Class<?> modClass) throws Exception {
        for (Constructor<?> ctor : modClass.getDeclaredConstructors()) {
            if (ctor.getParameterCount() == 1 && ctor.getParameterTypes()[0] == FMLJavaModLoadingContext.class) {
                ctor.setAccessible(true);
                return ctor.newInstance(context);
            }
        }
        Constructor<?> ctor = modClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    /** Registration as the game runs it: blocks, then items, then every other registry. */
    private static void fireRegistration(BusGroup modBus) {
        BuiltInRegistries.of(Registries.CREATIVE_MODE_TAB);
        List<MappedRegistry<?>> order = new ArrayList<>(BuiltInRegistries.all());
        order.sort((a, b) -> Integer.compare(rank(a), rank(b)));
        for (MappedRegistry<?> registry : order) {
            modBus.post(new RegisterEvent(registry));
        }
        // The attributes event gets a fresh map that nothing reads afterwards, unlike Forge, which
        // applies the attributes added to it.
        modBus.post(new net.minecraftforge.event.entity.EntityAttributeCreationEvent(new java.util.HashMap<>()));
    }

    private static int rank(MappedRegistry<?> registry) {
        String name = registry.key().location().getPath();
        return name.equals("block") ? 0 : name.equals("item") ? 1 : 2;
    }

    private static void printRegistries() {
        for (MappedRegistry<?> registry : BuiltInRegistries.all()) {
            if (registry.keySet().isEmpty()) {
                continue;
            }
            System.out.println(registry.key().location() + " (" + registry.keySet().size() + ")");
            for (ResourceLocation id : registry.keySet()) {
                System.out.println("  " + id);
            }
        }
        if (shaders != null) {
            System.out.println("client: " + shaders.shaders.size() + " shaders, geometry loaders " + loaders.loaders.keySet()
                    + ", " + particles.providers.size() + " particle providers, dimension effects " + effects.effects.keySet()
                    + ", " + Minecraft.getInstance().m_91290_().renderers.size() + " entity renderers, "
                    + Minecraft.getInstance().m_167982_().renderers.size() + " block entity renderers");
            if (jei != null) {
                System.out.println("jei: " + jei.categories.size() + " categories, " + jei.catalysts.size() + " catalysts, "
                        + jei.transferHandlers.size() + " transfer handlers");
            }
            System.out.println("levels: " + server.levels.keySet().stream().map(k -> k.location().toString()).toList());
        }
    }

    /** Every class in the class path's directories: the mod's own build output. */
    private static List<Class<?>> modClasses() throws IOException {
        java.util.Set<Class<?>> found = new java.util.LinkedHashSet<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<String> entries = new ArrayList<>(List.of(System.getProperty("java.class.path").split(java.io.File.pathSeparator)));
        if (loader instanceof java.net.URLClassLoader urls) {
            for (java.net.URL url : urls.getURLs()) {
                entries.add(Paths.get(java.net.URI.create(url.toString())).toString());
            }
        }
        Path host = Paths.get(java.net.URI.create(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toString()));
        for (String entry : entries) {
            Path root = Paths.get(entry);
            // Only class path directories are scanned, and the directory holding this launcher is
            // skipped; jars, where Forge looks for mods, are skipped too.
            if (!Files.isDirectory(root) || root.toAbsolutePath().equals(host.toAbsolutePath())) {
                continue;
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(p).toString().replace(java.io.File.separatorChar, '.');
                    name = name.substring(0, name.length() - ".class".length());
                    try {
                        // Every class found is loaded without static initialisation, so one that
                        // cannot load stops the boot; Forge reads annotations from class bytes
                        // instead.
                        found.add(Class.forName(name, false, loader));
                    } catch (ClassNotFoundException | LinkageError e) {
                        throw new IllegalStateException("Cannot load " + name, e);
                    }
                }
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }
        return new ArrayList<>(found);
    }
}
