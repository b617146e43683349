// Stand-in for Forge/Minecraft's ItemBlockRenderTypes: the render layer chosen per block and per fluid.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * Records layer choices that nothing here reads back, unlike the real class.
 */
public class ItemBlockRenderTypes {
    private static final Map<Block, Predicate<RenderType>> BLOCKS = new HashMap<>();
    private static final Map<Fluid, RenderType> FLUIDS = new HashMap<>();

    public static void setRenderLayer(Block block, Predicate<RenderType> predicate) {
        BLOCKS.put(block, predicate);
    }

    public static void setRenderLayer(Fluid fluid, RenderType type) {
        FLUIDS.put(fluid, type);
    }
}
