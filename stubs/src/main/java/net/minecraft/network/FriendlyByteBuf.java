// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with separate write and read positions.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
    }

    public FriendlyByteBuf(byte[] bytes) {
        this.data = bytes.clone();
        this.writerIndex = bytes.length;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, writerIndex);
    }

    public FriendlyByteBuf writeByte(int b) {
        if (writerIndex == data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        data[writerIndex++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("No bytes left to read");
        }
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBoolean(boolean b) {
        return writeByte(b ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public FriendlyByteBuf writeInt(int v) {
        for (int s = 24; s >= 0; s -= 8) {
            writeByte(v >>> s);
        }
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v = v << 8 | readByte() & 0xFF;
        }
        return v;
    }

    public FriendlyByteBuf writeLong(long v) {
        writeInt((int) (v >>> 32));
        return writeInt((int) v);
    }

    public FriendlyByteBuf writeFloat(float v) {
        return writeInt(Float.floatToIntBits(v));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public FriendlyByteBuf writeDouble(double v) {
        return writeLong(Double.doubleToLongBits(v));
    }

    /** Seven bits a byte, high bit set while more follow. */
    public FriendlyByteBuf writeVarInt(int v) {
        // Writes the same seven-bits-a-byte VarInt layout as the game's buffer.
        while ((v & ~0x7F) != 0) {
            writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }

    /**
     * No limit on the number of bytes is checked here, whereas the game throws once a VarInt runs
     * past five bytes.
     */
    public int readVarInt() {
        int v = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }

    public FriendlyByteBuf writeUtf(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // No length limit is checked here, whereas the game throws when the encoded string is
        // longer than its maximum.
        writeVarInt(bytes.length);
        for (byte b : bytes) {
            writeByte(b);
        }
        return this;
    }

    public String readUtf() {
        byte[] bytes = new byte[readVarInt()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = readByte();
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeUUID(UUID id) {
        writeLong(id.getMostSignificantBits());
        return writeLong(id.getLeastSignificantBits());
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) {
        return writeUtf(id.toString());
    }

    public ResourceLocation readResourceLocation() {
        return new ResourceLocation(readUtf());
    }

    /** An item stack as present flag, item id and count. */
    public FriendlyByteBuf writeItem(ItemStack stack) {
        if (stack.isEmpty()) {
            return writeBoolean(false);
        }
        writeBoolean(true);
        // The item goes out as its registry name and a VarInt count with no NBT tag, whereas the
        // game writes a numeric item id, a byte count and the stack's tag.
        writeResourceLocation(ForgeRegistries.ITEMS.getKey(stack.getItem()));
        return writeVarInt(stack.getCount());
    }

    public ItemStack readItem() {
        if (!readBoolean()) {
            return ItemStack.EMPTY;
        }
        ResourceLocation id = readResourceLocation();
        return new ItemStack(ForgeRegistries.ITEMS.getValue(id), readVarInt());
    }

    public FriendlyByteBuf writeBlockPos(net.minecraft.core.BlockPos pos) {
        // Writes three ints here, whereas the game packs the position into one long.
        writeInt(pos.getX());
        writeInt(pos.getY());
        return writeInt(pos.getZ());
    }

    public FriendlyByteBuf m_130064_(net.minecraft.core.BlockPos pos) {
        return writeBlockPos(pos);
    }

    public net.minecraft.core.BlockPos readBlockPos() {
        return new net.minecraft.core.BlockPos(readInt(), readInt(), readInt());
    }

    public net.minecraft.core.BlockPos m_130135_() {
        return readBlockPos();
    }
}
