// Stand-in for Minecraft's SectionPos: section coordinates packed into a long.
package net.minecraft.core;

public class SectionPos {
    public static int m_123171_(int blockCoord) {
        return blockCoord >> 4;
    }

    public static long m_123209_(int x, int y, int z) {
        return ((long) x & 0x3FFFFFL) << 42 | ((long) y & 0xFFFFFL) | ((long) z & 0x3FFFFFL) << 20;
    }

    public static long m_175568_(BlockPos pos) {
        return m_123209_(m_123171_(pos.getX()), m_123171_(pos.getY()), m_123171_(pos.getZ()));
    }
}
