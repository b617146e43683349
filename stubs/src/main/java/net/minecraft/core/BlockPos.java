// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public class BlockPos {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    private int x;
    private int y;
    private int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos above() {
        return offset(0, 1, 0);
    }

    public BlockPos below() {
        return offset(0, -1, 0);
    }

    public BlockPos below(int n) {
        return offset(0, -n, 0);
    }

    public BlockPos above(int n) {
        return offset(0, n, 0);
    }

    public BlockPos relative(Direction d) {
        return offset(d.getStepX(), d.getStepY(), d.getStepZ());
    }

    public BlockPos immutable() {
        return this;
    }

    public int m_123341_() {
        return getX();
    }

    public int m_123342_() {
        return getY();
    }

    public int m_123343_() {
        return getZ();
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return offset(dx, dy, dz);
    }

    public BlockPos m_7494_() {
        return above();
    }

    public BlockPos m_7495_() {
        return below();
    }

    public BlockPos m_6630_(int n) {
        return above(n);
    }

    public BlockPos m_6625_(int n) {
        return below(n);
    }

    public BlockPos m_122012_() {
        return relative(Direction.NORTH);
    }

    public BlockPos m_122019_() {
        return relative(Direction.SOUTH);
    }

    public BlockPos m_122024_() {
        return relative(Direction.WEST);
    }

    public BlockPos m_122029_() {
        return relative(Direction.EAST);
    }

    public BlockPos m_7949_() {
        return immutable();
    }

    /** A position that the code moves around; immutable() copies it. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos set(int x, int y, int z) {
            setXYZ(x, y, z);
            return this;
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            return set(x, y, z);
        }

        @Override
        public BlockPos immutable() {
            return new BlockPos(getX(), getY(), getZ());
        }
    }

    protected void setXYZ(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
