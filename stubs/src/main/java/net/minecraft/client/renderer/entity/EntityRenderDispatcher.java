// Stand-in for Minecraft's EntityRenderDispatcher: the renderer made for each entity type, and the camera orientation billboards face.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.EntityType;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public final ItemRenderer itemRenderer;
    public final Font font;
    /** Filled by the host from the registered providers. */
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    /** Set by a run or a test to the camera's rotation. */
    public final Quaternionf cameraOrientation = new Quaternionf();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, Font font) {
        this.itemRenderer = itemRenderer;
        this.font = font;
    }

    public Quaternionf m_253208_() {
        return cameraOrientation;
    }
}
