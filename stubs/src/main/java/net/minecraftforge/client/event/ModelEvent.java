// Stand-in for Forge's ModelEvent: RegisterGeometryLoaders collects the geometry loaders by name.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.eventbus.api.Event;

public class ModelEvent extends Event {
    public static class RegisterGeometryLoaders extends ModelEvent {
        public final Map<String, IGeometryLoader<?>> loaders = new LinkedHashMap<>();

        public void register(String name, IGeometryLoader<?> loader) {
            // Keyed by the bare name; Forge prefixes the active mod's namespace first.
            if (loaders.putIfAbsent(name, loader) != null) {
                throw new IllegalStateException("Geometry loader " + name + " is already registered");
            }
        }
    }
}
