/*
 * Builds resource locations and "namespace:path" strings, using the mod's own namespace unless one
 * is given. The texture helpers put "textures/" in front of the path, and the two empty-texture
 * helpers point at one shared placeholder file.
 */
package com.dalravan.forever_love_sword.util;

import net.minecraft.resources.ResourceLocation;

public class ResourceUtil {
    public static final String MOD_ID = "forever_love_sword";
    /** The blank placeholder texture shipped in the mod's assets. */
    private static final String EMPTY_TEXTURE = "textures/misc/empty.png";

    public static ResourceLocation createInstance(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    public static ResourceLocation createInstance(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /** Parses "namespace:path"; without a namespace it is Minecraft's. */
    public static ResourceLocation createInstanceNoNamespace(String location) {
        return new ResourceLocation(location);
    }

    public static String createStringInstance(String path) {
        return MOD_ID + ":" + path;
    }

    /**
     * For example, "item/x" gives forever_love_sword:textures/item/x; no file extension is added,
     * so the caller must include it.
     */
    public static ResourceLocation createTextureInstance(String path) {
        return createInstance("textures/" + path);
    }

    public static ResourceLocation create(String path) {
        return createInstance(path);
    }

    /**
     * Returns the same placeholder as getEmpty, but as a ResourceLocation rather than a string.
     */
    public static ResourceLocation createFullTexture() {
        return createInstance(EMPTY_TEXTURE);
    }

    /** The armour texture path, as getArmorTexture returns it. */
    public static String getEmpty() {
        return createStringInstance(EMPTY_TEXTURE);
    }
}
