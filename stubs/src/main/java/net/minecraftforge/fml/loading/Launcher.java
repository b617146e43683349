// Stand-in for the Forge mod loader: finds the @Mod class, constructs it, attaches subscribers and fires registration and setup.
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

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Launcher {
    private static Object modInstance;
    private static FMLJavaModLoadingContext context;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "forge";
        if (!host.equals("forge")) {
            System.err.println("Unknown host '" + host + "': use forge");
            System.exit(2);
        }
        forge();
        printRegistries();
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
            if (sub != null) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : (BusGroup) MinecraftForge.EVENT_BUS).register(c);
            }
        }
        fireRegistration(modBus);
        modBus.post(new FMLCommonSetupEvent());
        return modInstance;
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
            if (!Files.isDirectory(root) || root.toAbsolutePath().equals(host.toAbsolutePath())) {
                continue;
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(p).toString().replace(java.io.File.separatorChar, '.');
                    name = name.substring(0, name.length() - ".class".length());
                    try {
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
