// Stand-in for Minecraft's RandomSource: a seeded java.util.Random under both names.
package net.minecraft.util;

import java.util.Random;

/**
 * A single class over java.util.Random; Minecraft's RandomSource is an interface with several
 * implementations.
 */
public class RandomSource {
    private final Random random;

    protected RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    public static RandomSource create() {
        return new RandomSource(new Random().nextLong());
    }

    public static RandomSource m_216335_(long seed) {
        return create(seed);
    }

    public static RandomSource m_216327_() {
        return create();
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public long nextLong() {
        return random.nextLong();
    }

    public boolean nextBoolean() {
        return random.nextBoolean();
    }

    public float nextFloat() {
        return random.nextFloat();
    }

    public double nextDouble() {
        return random.nextDouble();
    }

    public int m_188503_(int bound) {
        return nextInt(bound);
    }

    public long m_188505_() {
        return nextLong();
    }

    public boolean m_188499_() {
        return nextBoolean();
    }

    public float m_188501_() {
        return nextFloat();
    }

    public double m_188500_() {
        return nextDouble();
    }
}
