// Stand-in for Minecraft's Util.
package net.minecraft;

public class Util {
    /** Milliseconds from a monotonic clock. */
    public static long m_137550_() {
        return System.nanoTime() / 1000000L;
    }

    /** Applies the initializer to the object and returns it. */
    public static <T> T m_137469_(T object, java.util.function.Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
