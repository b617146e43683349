/*
 * Declares deferred registrations for two custom fluids, water and lava, each made of one
 * FluidType plus a source and a flowing Fluid in the mod's namespace. The suppliers run only once
 * the two registers are attached to the mod event bus and Forge fires registration, so the
 * RegistryObject fields resolve to nothing before then.
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.fluid.LavaFluid;
import com.dalravan.forever_love_sword.fluid.LavaFluidType;
import com.dalravan.forever_love_sword.fluid.WaterFluid;
import com.dalravan.forever_love_sword.fluid.WaterFluidType;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluids {
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "forever_love_sword");
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "forever_love_sword");
    /**
     * The id "water" serves both the type and the source fluid without clashing, because FluidType
     * and Fluid live in separate registries.
     */
    public static final RegistryObject<FluidType> WATER_TYPE = FLUID_TYPES.register("water", WaterFluidType::new);
    public static final RegistryObject<FlowingFluid> SOURCE_WATER = FLUIDS.register("water", WaterFluid.Source::new);
    public static final RegistryObject<FlowingFluid> FLOWING_WATER = FLUIDS.register("flowing_water", WaterFluid.Flowing::new);
    public static final RegistryObject<FluidType> LAVA_TYPE = FLUID_TYPES.register("lava", LavaFluidType::new);
    public static final RegistryObject<FlowingFluid> SOURCE_LAVA = FLUIDS.register("lava", LavaFluid.Source::new);
    public static final RegistryObject<FlowingFluid> FLOWING_LAVA = FLUIDS.register("flowing_lava", LavaFluid.Flowing::new);
}
