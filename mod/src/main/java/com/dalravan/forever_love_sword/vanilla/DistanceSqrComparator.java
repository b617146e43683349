/*
 * Comparator that sorts entities by the value m_20238_ gives for one fixed position, smallest
 * first: entities scoring 4.0 and 9.0 come out in that order.
 */
package com.dalravan.forever_love_sword.vanilla;

import java.util.Comparator;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DistanceSqrComparator implements Comparator<Entity> {
    private final Vec3 playerPos;

    public DistanceSqrComparator(Vec3 playerPos) {
        this.playerPos = playerPos;
    }

    @Override
    public int compare(Entity a, Entity b) {
        double aDistance = a.m_20238_(playerPos);
        double bDistance = b.m_20238_(playerPos);
        // 比较两个实体到目标位置的距离，距离小的排在前面
        return Double.compare(aDistance, bDistance);
    }
}
