// Stand-in for Minecraft's LevelHeightAccessor: the vertical range and its 16-high sections.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getHeight();

    int getMinBuildHeight();

    default int getMaxBuildHeight() {
        return getMinBuildHeight() + getHeight();
    }

    default int getSectionsCount() {
        return getHeight() >> 4;
    }

    default int getSectionIndex(int y) {
        return (y >> 4) - (getMinBuildHeight() >> 4);
    }

    default int getSectionYFromSectionIndex(int index) {
        return index + (getMinBuildHeight() >> 4);
    }

    default boolean isOutsideBuildHeight(int y) {
        return y < getMinBuildHeight() || y >= getMaxBuildHeight();
    }

    default int m_141928_() {
        return getHeight();
    }

    default int m_141937_() {
        return getMinBuildHeight();
    }

    default int m_151558_() {
        return getMaxBuildHeight();
    }

    default int m_151564_(int y) {
        return getSectionIndex(y);
    }

    default int m_151568_(int index) {
        return getSectionYFromSectionIndex(index);
    }
}
