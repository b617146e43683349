/*
 * Acts as a ModelState that holds an immutable map of transforms per item display context, plus a
 * UV-lock flag. A context missing from the map gets Transformation.m_121093_(). IDENTITY is built
 * from an empty map, so it returns that value for every context.
 */
package com.dalravan.forever_love_sword.client.renderer.comic;

import com.google.common.collect.ImmutableMap;
import com.mojang.math.Transformation;

import java.util.Map;

import net.minecraft.client.resources.model.ModelState;
import net.minecraft.world.item.ItemDisplayContext;

public class PerspectiveModelState implements ModelState
{
    public static final PerspectiveModelState IDENTITY = new PerspectiveModelState(ImmutableMap.of());

    private final Map<ItemDisplayContext, Transformation> transforms;
    private final boolean isUvLocked;

    public PerspectiveModelState(Map<ItemDisplayContext, Transformation> transforms) {
        // The one-argument form turns UV lock off.
        this(transforms, false);
    }

    public PerspectiveModelState(Map<ItemDisplayContext, Transformation> transforms, boolean isUvLocked) {
        // The map is copied, so later changes to the caller's map do not reach this state. Guava's
        // copyOf rejects null keys or values.
        this.transforms = ImmutableMap.copyOf(transforms);
        this.isUvLocked = isUvLocked;
    }

    public Transformation getTransform(ItemDisplayContext context) {
        return transforms.getOrDefault(context, Transformation.m_121093_());
    }

    @Override
    public boolean m_7538_() {
        return isUvLocked;
    }
}
