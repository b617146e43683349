// Stand-in for Minecraft's DimensionType: a dimension's height range and sky effects, read from JSON.
package net.minecraft.world.level.dimension;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public record DimensionType(int minY, int height, int logicalHeight, ResourceLocation effectsLocation, boolean hasSkyLight, boolean hasCeiling) {
    public static final ResourceLocation OVERWORLD_EFFECTS = new ResourceLocation("overworld");
    public static final DimensionType OVERWORLD = new DimensionType(-64, 384, 384, OVERWORLD_EFFECTS, true, false);

    /** Reads the fields that the stand-in uses; the game's other fields in the JSON are left alone. */
    public static final Codec<DimensionType> CODEC = Codec.of(type -> {
        JsonObject o = new JsonObject();
        o.addProperty("min_y", type.minY);
        o.addProperty("height", type.height);
        o.addProperty("logical_height", type.logicalHeight);
        o.addProperty("effects", type.effectsLocation.toString());
        o.addProperty("has_skylight", type.hasSkyLight);
        o.addProperty("has_ceiling", type.hasCeiling);
        return o;
    }, json -> {
        JsonObject o = json.getAsJsonObject();
        int height = o.get("height").getAsInt();
        // Only height is checked here; the game also requires min_y to be a multiple of 16,
        // logical_height to be no more than height, and has_skylight and has_ceiling to be
        // present, which default here.
        if (height % 16 != 0) {
            throw new IllegalArgumentException("height has to be a multiple of 16");
        }
        return new DimensionType(o.get("min_y").getAsInt(), height, o.get("logical_height").getAsInt(),
                o.has("effects") ? new ResourceLocation(o.get("effects").getAsString()) : OVERWORLD_EFFECTS,
                !o.has("has_skylight") || o.get("has_skylight").getAsBoolean(),
                o.has("has_ceiling") && o.get("has_ceiling").getAsBoolean());
    });
}
