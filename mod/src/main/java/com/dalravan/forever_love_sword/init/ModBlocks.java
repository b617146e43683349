/*
 * A deferred register of four blocks under the forever_love_sword namespace. Two are
 * NoneRenderBlock liquids backed by the ModFluids sources, and the others are the oath table and
 * the display stand. Each entry is a supplier that Forge runs during registration, so the
 * ModFluids sources they reference must be registered as well. ModBlockEntities and ModClient look
 * these entries up with get().
 */
package com.dalravan.forever_love_sword.init;

import com.dalravan.forever_love_sword.blocks.DisplayStandBlock;
import com.dalravan.forever_love_sword.blocks.NoneRenderBlock;
import com.dalravan.forever_love_sword.blocks.StarshineOathTableBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
        public static final DeferredRegister<Block> BLOCKS;

        //水方块
        public static final RegistryObject<LiquidBlock> WATER_BLOCK;

        //岩浆方块
        public static final RegistryObject<LiquidBlock> LAVA_BLOCK;

        //星辰誓台
        public static final RegistryObject<Block> STARSHINE_OATH_TABLE;

        public static final RegistryObject<Block> DISPLAY_STAND;

        static {
                BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "forever_love_sword");
                // The water and lava blocks share one property chain and differ only in their map
                // colour and fluid; the light lambda returns 15 for every state, strength is 100,
                // and the push reaction is DESTROY.
                WATER_BLOCK = BLOCKS.register("water_block", () -> new NoneRenderBlock(ModFluids.SOURCE_WATER, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283864_).m_280170_().m_60910_().m_60977_().m_60978_(100.0F).m_60953_((state) -> 15).m_222994_().m_278788_().m_278166_(PushReaction.DESTROY)));
                LAVA_BLOCK = BLOCKS.register("lava_block", () -> new NoneRenderBlock(ModFluids.SOURCE_LAVA, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_280170_().m_60910_().m_60977_().m_60978_(100.0F).m_60953_((state) -> 15).m_222994_().m_278788_().m_278166_(PushReaction.DESTROY)));
                // The oath table is built with two values, 3.0 and 1200.0, plus one extra flag;
                // ModBlockEntities.STARSHINE_OATH_TABLE resolves this entry through get().
                STARSHINE_OATH_TABLE = BLOCKS.register("starshine_oath_table", () -> new StarshineOathTableBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60913_(3.0F, 1200.0F).m_60999_()));
                // The display stand has a strength of 2.0 and SoundType.f_56736_; both
                // ModBlockEntities.DISPLAY_STAND and the DisplayStandRenderer registered in
                // ModClient depend on this block.
                DISPLAY_STAND = BLOCKS.register("display_stand", () -> new DisplayStandBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_60955_()));
        }
}
