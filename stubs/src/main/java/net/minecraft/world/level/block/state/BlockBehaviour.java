// Stand-in for Minecraft's BlockBehaviour: a block's properties and the hooks that blocks override.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    /** Using the block (right click); the level calls it when a player uses the block. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called by the level after the block at pos was replaced by newState's block: its block entity goes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) != null) {
            level.removeBlockEntity(pos);
        }
    }

    /** Called by the level after the block was placed at pos. */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public static class Properties {
        public MapColor mapColor = MapColor.NONE;
        public boolean hasCollision = true;
        public boolean replaceable;
        public boolean isRandomlyTicking;
        public boolean requiresCorrectToolForDrops;
        public boolean noLootTable;
        public boolean liquid;
        public boolean canOcclude = true;
        public float destroyTime;
        public float explosionResistance;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public SoundType soundType = SoundType.STONE;

        public static Properties of() {
            return new Properties();
        }

        public static Properties m_284310_() {
            return of();
        }

        public Properties m_284180_(MapColor color) {
            mapColor = color;
            return this;
        }

        public Properties m_280170_() {
            replaceable = true;
            return this;
        }

        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60977_() {
            isRandomlyTicking = true;
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> light) {
            lightEmission = light;
            return this;
        }

        public Properties m_222994_() {
            noLootTable = true;
            return this;
        }

        public Properties m_278788_() {
            liquid = true;
            return this;
        }

        public Properties m_278166_(PushReaction reaction) {
            pushReaction = reaction;
            return this;
        }

        public Properties m_60999_() {
            requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }
    }
}
