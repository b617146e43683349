// Stand-in for Minecraft's ModelManager: the client's baked models, by location.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    public final Map<ResourceLocation, BakedModel> models = new HashMap<>();
}
