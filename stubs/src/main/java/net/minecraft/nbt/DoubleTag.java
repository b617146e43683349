// Stand-in for Minecraft's DoubleTag.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double value) {
        super((byte) TAG_DOUBLE, value);
    }

    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }

    public static DoubleTag m_128500_(double value) {
        return valueOf(value);
    }
}
