// Stand-in for Minecraft (Blaze3D)'s Axis: rotations about the unit axes.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252495_ = rad -> new Quaternionf().rotationX(-rad);
    Axis f_252529_ = rad -> new Quaternionf().rotationX(rad);
    Axis f_252392_ = rad -> new Quaternionf().rotationY(-rad);
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad);
    Axis f_252393_ = rad -> new Quaternionf().rotationZ(-rad);
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad);
    Axis XN = f_252495_, XP = f_252529_, YN = f_252392_, YP = f_252436_, ZN = f_252393_, ZP = f_252403_;

    Quaternionf m_252961_(float radians);

    default Quaternionf m_252977_(float degrees) {
        return m_252961_(degrees * ((float) Math.PI / 180F));
    }
}
