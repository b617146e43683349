// Stand-in for Minecraft's client: the one instance, its open screen, level, player and renderers.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The one open screen, which the parts reach under two names: whoever opens or clears a screen sets the name that it uses. */
    public Screen screen;
    public Screen f_91080_;

    /**
     * Every font id maps to a fresh, empty FontSet in this stub, whereas the game gets its fonts
     * from its font manager.
     */
    public final Font f_91062_ = new Font(id -> new FontSet(), false);
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Gui f_91065_ = new Gui();
    public final ItemColors f_91041_ = new ItemColors();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    /** noRender: the client draws no frame while it is set. */
    public boolean f_91079_;
    /** Set by a run or a test: the game is paused, and the frame's partial tick. */
    public boolean paused;
    public float frameTime;

    private final Window window = new Window(854, 480);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final ResourceManager resourceManager = new net.minecraft.server.packs.resources.ReloadableResourceManager(ResourceManager.CLASS_PATH);
    private final ModelManager modelManager = new ModelManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer(new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels));
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, f_91062_);
    private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public boolean m_91104_() {
        return paused;
    }

    public float m_91296_() {
        return frameTime;
    }

    public Window m_91268_() {
        return window;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    public ModelManager m_91304_() {
        return modelManager;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        // An atlas id not yet known gets a new TextureAtlas in this stub, whereas the game looks
        // the id up among the atlases its model manager loaded.
        return atlases.computeIfAbsent(atlas, TextureAtlas::new)::m_118316_;
    }
}
