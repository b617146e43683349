/*
 * Builds five PerspectiveModelState presets once, in a static block, from one EnumMap that each
 * later preset edits in place. Each preset takes the map as it stands at its constructor call.
 * DEFAULT_TOOL, DEFAULT_HANDHELD_ROD and DEFAULT_BOW each overwrite only the hand entries and keep
 * the rest from the presets built before them. DEFAULT_BLOCK clears the map and starts over.
 */
package com.dalravan.forever_love_sword.client.renderer.comic;

import com.mojang.math.Transformation;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The display transforms of the vanilla item/generated, item/handheld, item/bow, item/handheld_rod
 * and block/block models. Translations are in sixteenths of a block and rotations in degrees, as in
 * the model JSON.
 */
public class TransformUtils {
    public static final PerspectiveModelState DEFAULT_ITEM;
    public static final PerspectiveModelState DEFAULT_TOOL;
    public static final PerspectiveModelState DEFAULT_BOW;
    public static final PerspectiveModelState DEFAULT_HANDHELD_ROD;
    public static final PerspectiveModelState DEFAULT_BLOCK;

    static {
        Map<ItemDisplayContext, Transformation> map = new EnumMap<>(ItemDisplayContext.class);
        // None of the first four presets puts a GUI entry; only DEFAULT_BLOCK sets GUI.
        map.put(ItemDisplayContext.GROUND, create(0, 2, 0, 0, 0, 0, 0.5F));
        map.put(ItemDisplayContext.HEAD, create(0, 13, 7, 0, 180, 0, 1));
        map.put(ItemDisplayContext.FIXED, create(0, 0, 0, 0, 180, 0, 1));
        map.put(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, create(0, 3, 1, 0, 0, 0, 0.55F));
        map.put(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, create(0, 3, 1, 0, 0, 0, 0.55F));
        map.put(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, create(1.13F, 3.2F, 1.13F, 0, -90, 25, 0.68F));
        map.put(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, create(1.13F, 3.2F, 1.13F, 0, 90, -25, 0.68F));
        DEFAULT_ITEM = new PerspectiveModelState(map);

        // The tool preset keeps GROUND, HEAD, FIXED and the first-person entries of the item
        // preset and replaces only the third-person hands.
        map.put(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, create(0, 4, 0.5F, 0, -90, 55, 0.85F));
        map.put(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, create(0, 4, 0.5F, 0, 90, -55, 0.85F));
        DEFAULT_TOOL = new PerspectiveModelState(map);

        // The rod preset starts from the tool's map, so it keeps the item's GROUND, HEAD and FIXED
        // and replaces all four hand entries; each left hand negates the right's Y and Z
        // rotations.
        map.put(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, create(0, 4, 2.5F, 0, 90, 55, 0.85F));
        map.put(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, create(0, 4, 2.5F, 0, -90, -55, 0.85F));
        map.put(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, create(0, 1.6F, 0.8F, 0, 90, 25, 0.68F));
        map.put(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, create(0, 1.6F, 0.8F, 0, -90, -25, 0.68F));
        DEFAULT_HANDHELD_ROD = new PerspectiveModelState(map);

        // The bow starts from the rod's map, so its first-person entries are written back to the
        // item preset's values and its third-person entries are replaced.
        map.put(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, create(-1, -2, 2.5F, -80, 260, -40, 0.9F));
        map.put(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, create(-1, -2, 2.5F, -80, -280, 40, 0.9F));
        map.put(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, create(1.13F, 3.2F, 1.13F, 0, -90, 25, 0.68F));
        map.put(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, create(1.13F, 3.2F, 1.13F, 0, 90, -25, 0.68F));
        DEFAULT_BOW = new PerspectiveModelState(map);

        // Clearing drops every entry so the block preset inherits nothing from the item presets,
        // which is why it is built after them.
        map.clear();
        map.put(ItemDisplayContext.GUI, create(0, 0, 0, 30, 225, 0, 0.625F));
        map.put(ItemDisplayContext.GROUND, create(0, 3, 0, 0, 0, 0, 0.25F));
        map.put(ItemDisplayContext.FIXED, create(0, 0, 0, 0, 0, 0, 0.5F));
        map.put(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, create(0, 2.5F, 0, 75, 45, 0, 0.375F));
        map.put(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, create(0, 2.5F, 0, 75, 45, 0, 0.375F));
        map.put(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, create(0, 0, 0, 0, 45, 0, 0.4F));
        map.put(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, create(0, 0, 0, 0, 225, 0, 0.4F));
        DEFAULT_BLOCK = new PerspectiveModelState(map);
    }

    /**
     * Translation in sixteenths, rotation as X then Y then Z degrees, uniform scale.
     */
    public static Transformation create(float tx, float ty, float tz, float rx, float ry, float rz, float scale) {
        // For example, create(0, 4, 0.5F, 0, -90, 55, 0.85F) gives a translation of (0, 0.25,
        // 0.03125), a rotation of -90 degrees about Y and 55 degrees about Z converted to radians,
        // and a scale of 0.85 on all three axes.
        Quaternionf rotation = new Quaternionf().rotationXYZ((float) Math.toRadians(rx), (float) Math.toRadians(ry), (float) Math.toRadians(rz));
        return new Transformation(new Vector3f(tx / 16F, ty / 16F, tz / 16F), rotation, new Vector3f(scale, scale, scale), null);
    }
}
