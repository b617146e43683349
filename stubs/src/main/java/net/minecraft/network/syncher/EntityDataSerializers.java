// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

/**
 * None of these serializers is registered under a numeric id here, whereas the game registers each
 * one so it can be looked up by id.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = EntityDataSerializer.simple((b, v) -> b.writeByte(v), FriendlyByteBuf::readByte, v -> v);
    public static final EntityDataSerializer<Integer> INT = EntityDataSerializer.simple(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt, v -> v);
    public static final EntityDataSerializer<Float> FLOAT = EntityDataSerializer.simple(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat, v -> v);
    public static final EntityDataSerializer<String> STRING = EntityDataSerializer.simple(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf, v -> v);
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = EntityDataSerializer.simple(FriendlyByteBuf::writeItem, FriendlyByteBuf::readItem, ItemStack::copy);
    public static final EntityDataSerializer<Boolean> BOOLEAN = EntityDataSerializer.simple(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean, v -> v);
    public static final EntityDataSerializer<Byte> f_135027_ = BYTE;
    public static final EntityDataSerializer<Integer> f_135028_ = INT;
    public static final EntityDataSerializer<Float> f_135029_ = FLOAT;
    public static final EntityDataSerializer<String> f_135030_ = STRING;
    public static final EntityDataSerializer<ItemStack> f_135033_ = ITEM_STACK;
    public static final EntityDataSerializer<Boolean> f_135035_ = BOOLEAN;
}
