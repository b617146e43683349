// Stand-in for Minecraft's Brain: the memories that the stand-in keeps.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;

public class Brain<E> {
    private final Map<Object, Object> memories = new HashMap<>();
}
