// Stand-in for Minecraft's BlockEntity with Forge's hooks: its level, position, state and saved data.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    private final BlockEntityType<?> type;
    /** level and f_58857_ are one field under two names; setLevel writes both. */
    protected Level level;
    public Level f_58857_;
    protected final BlockPos worldPosition;
    public final BlockPos f_58858_;
    private BlockState blockState;
    private boolean remove;
    private int changes;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.f_58858_ = worldPosition;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public Level getLevel() {
        return f_58857_ != null ? f_58857_ : level;
    }

    public void setLevel(Level level) {
        this.level = level;
        this.f_58857_ = level;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    /** Marks the data changed; the count shows how often it was. */
    public void setChanged() {
        // Only counts; the game tells the level the chunk changed and updates comparator output
        // next to the block.
        changes++;
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        remove = true;
        invalidateCaps();
    }

    public void clearRemoved() {
        remove = false;
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    /** The saved data without id and position, as the game writes it. */
    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_187482_() {
        return saveWithoutMetadata();
    }

    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Always empty here; Forge answers from capabilities attached to the block entity.
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }

    public void onLoad() {
    }

    public void invalidateCaps() {
    }

    public Level m_58904_() {
        return getLevel();
    }

    public BlockPos m_58899_() {
        return getBlockPos();
    }

    public BlockState m_58900_() {
        return getBlockState();
    }

    public void m_6596_() {
        setChanged();
    }

    public boolean m_58901_() {
        return isRemoved();
    }
}
