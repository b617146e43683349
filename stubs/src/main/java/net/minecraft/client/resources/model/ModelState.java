// Stand-in for Minecraft's ModelState: a model's rotation and UV lock.
package net.minecraft.client.resources.model;

import com.mojang.math.Transformation;

public interface ModelState {
    default Transformation m_6189_() {
        return Transformation.m_121093_();
    }

    default boolean m_7538_() {
        return false;
    }
}
