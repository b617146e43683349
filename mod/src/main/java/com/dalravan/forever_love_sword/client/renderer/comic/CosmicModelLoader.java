/*
 * Turns a cosmic model's JSON into a CosmicGeometry, and at bake time bakes the wrapped model and
 * pairs it with the mask locations in a CosmicBakeModel. read only parses the JSON and throws
 * JsonParseException when the cosmic block or the wrapped model name is absent. Whether the
 * wrapped model actually exists is found out only in bake.
 */
package com.dalravan.forever_love_sword.client.renderer.comic;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.model.geometry.IGeometryBakingContext;
import net.minecraftforge.client.model.geometry.IGeometryLoader;
import net.minecraftforge.client.model.geometry.IUnbakedGeometry;

/**
 * The "cosmic" geometry loader. A model that selects it names its wrapped model under "model" (or,
 * without it, under "parent") and its mask sprites under "cosmic": {"mask": one location or a list}.
 */
public class CosmicModelLoader implements IGeometryLoader<CosmicModelLoader.CosmicGeometry> {
    public static final CosmicModelLoader INSTANCE = new CosmicModelLoader();

    @Override
    public CosmicGeometry read(JsonObject json, JsonDeserializationContext context) {
        JsonObject cosmic = json.getAsJsonObject("cosmic");
        // A missing 'cosmic' object and one without 'mask' both fail here, before any location is
        // parsed.
        if (cosmic == null || !cosmic.has("mask")) {
            throw new JsonParseException("Missing 'cosmic' object with a 'mask'");
        }
        List<ResourceLocation> masks = new ArrayList<>();
        JsonElement mask = cosmic.get("mask");
        // An array adds one location per element, in order, so ["a:x", "a:y"] gives two masks,
        // while a plain string gives one; an empty array passes with no masks.
        if (mask.isJsonArray()) {
            for (JsonElement element : mask.getAsJsonArray()) {
                masks.add(new ResourceLocation(element.getAsString()));
            }
        } else {
            masks.add(new ResourceLocation(mask.getAsString()));
        }
        // 'model' wins over 'parent' when both are present; with neither, the model is rejected.
        String wrapped = json.has("model") ? json.get("model").getAsString()
                : json.has("parent") ? json.get("parent").getAsString() : null;
        if (wrapped == null) {
            throw new JsonParseException("Missing wrapped 'model'");
        }
        return new CosmicGeometry(new ResourceLocation(wrapped), masks);
    }

    public static class CosmicGeometry implements IUnbakedGeometry<CosmicGeometry> {
        private final ResourceLocation wrappedModel;
        private final List<ResourceLocation> masks;

        public CosmicGeometry(ResourceLocation wrappedModel, List<ResourceLocation> masks) {
            this.wrappedModel = wrappedModel;
            // List.copyOf makes an unmodifiable copy, so later changes to the list passed in do
            // not reach the geometry.
            this.masks = List.copyOf(masks);
        }

        @Override
        public BakedModel bake(IGeometryBakingContext context, ModelBaker baker, Function<Material, TextureAtlasSprite> spriteGetter,
                               ModelState modelState, ItemOverrides overrides, ResourceLocation modelLocation) {
            // The wrapped model is baked with this model's state and sprite getter, so the outer
            // model's rotation applies to it.
            BakedModel base = baker.bake(wrappedModel, modelState, spriteGetter);
            // A null result means the named wrapped model could not be baked; the error names both
            // the outer and the wrapped location.
            if (base == null) {
                throw new IllegalStateException("Cosmic model " + modelLocation + " wraps unknown model " + wrappedModel);
            }
            return new CosmicBakeModel(base, masks);
        }
    }
}
