// Stand-in for Minecraft's CompoundTag: named NBT values kept in insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Insertion order here; Minecraft's compound uses a hash map, so its key order differs.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag m_128365_(String key, Tag tag) {
        return put(key, tag);
    }

    public byte getTagType(String key) {
        Tag t = tags.get(key);
        return t == null ? 0 : t.getId();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean m_128441_(String key) {
        return contains(key);
    }

    /** True when the key holds that kind of tag; 99 accepts any number. */
    public boolean contains(String key, int type) {
        int t = getTagType(key);
        return t == type || type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE;
    }

    public boolean m_128425_(String key, int type) {
        return contains(key, type);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public void m_128473_(String key) {
        remove(key);
    }

    private void putNumber(String key, int id, Number value) {
        tags.put(key, new NumericTag((byte) id, value));
    }

    private Number number(String key) {
        return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0;
    }

    public void putByte(String key, byte value) {
        putNumber(key, TAG_BYTE, value);
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public void putInt(String key, int value) {
        putNumber(key, TAG_INT, value);
    }

    public void m_128405_(String key, int value) {
        putInt(key, value);
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public int m_128451_(String key) {
        return getInt(key);
    }

    public void putLong(String key, long value) {
        putNumber(key, TAG_LONG, value);
    }

    public void m_128356_(String key, long value) {
        putLong(key, value);
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public long m_128454_(String key) {
        return getLong(key);
    }

    public void putFloat(String key, float value) {
        putNumber(key, TAG_FLOAT, value);
    }

    public void m_128350_(String key, float value) {
        putFloat(key, value);
    }

    public void putBoolean(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    public void m_128379_(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public boolean m_128471_(String key) {
        return getBoolean(key);
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    public void m_128359_(String key, String value) {
        putString(key, value);
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public String m_128461_(String key) {
        return getString(key);
    }

    /** A UUID is kept as its two longs. */
    public void putUUID(String key, UUID value) {
        // Minecraft stores a UUID as an int array of four ints, so UUIDs written here are not in
        // its format, and hasUUID tests a different shape.
        CompoundTag t = new CompoundTag();
        t.putLong("M", value.getMostSignificantBits());
        t.putLong("L", value.getLeastSignificantBits());
        tags.put(key, t);
    }

    public void m_128362_(String key, UUID value) {
        putUUID(key, value);
    }

    public UUID getUUID(String key) {
        CompoundTag t = getCompound(key);
        return new UUID(t.getLong("M"), t.getLong("L"));
    }

    public UUID m_128342_(String key) {
        return getUUID(key);
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof CompoundTag t && t.contains("M") && t.contains("L");
    }

    public boolean m_128403_(String key) {
        return hasUUID(key);
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public CompoundTag m_128469_(String key) {
        return getCompound(key);
    }

    /** The list under the key when its elements are of that kind (or it is empty), else a new empty list. */
    public ListTag getList(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type)) {
            return l;
        }
        return new ListTag();
    }

    public ListTag m_128437_(String key, int type) {
        return getList(key, type);
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override
    public CompoundTag m_6426_() {
        return copy();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Prints Java map form; Minecraft prints the tag as SNBT.
        return tags.toString();
    }
}
