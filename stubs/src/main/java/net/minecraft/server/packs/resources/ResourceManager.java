// Stand-in for Minecraft's ResourceManager: reads assets/<namespace>/<path> from the class path.
package net.minecraft.server.packs.resources;

import java.util.Optional;

public interface ResourceManager extends ResourceProvider {
    /**
     * Not in Minecraft; looks only under assets, never data.
     */
    ResourceManager CLASS_PATH = location -> {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        return ResourceManager.class.getClassLoader().getResource(path) == null ? Optional.empty()
                : Optional.of(new Resource(() -> ResourceManager.class.getClassLoader().getResourceAsStream(path)));
    };
}
