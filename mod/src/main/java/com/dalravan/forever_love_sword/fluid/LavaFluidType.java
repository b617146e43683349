/*
 * Reuses WaterFluidType's setup, passing "lava" and
 * ResourceUtil.createInstance("block/lava_still") to its constructor.
 */
package com.dalravan.forever_love_sword.fluid;

import com.dalravan.forever_love_sword.util.ResourceUtil;

public class LavaFluidType extends WaterFluidType {
    public LavaFluidType() {
        super("lava", ResourceUtil.createInstance("block/lava_still"));
    }
}
