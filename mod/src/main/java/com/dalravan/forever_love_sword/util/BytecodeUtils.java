/*
 * Reads a loaded class's class-file bytes as a resource.
 */
package com.dalravan.forever_love_sword.util;

import java.io.IOException;
import java.io.InputStream;

public class BytecodeUtils {
    /** The bytes of the class file, read from the class's own loader. */
    public static byte[] loadClassBytes(Class<?> clazz) throws IOException {
        // Nested classes keep their $, so a.B$C maps to a/B$C.class.
        String resource = clazz.getName().replace('.', '/') + ".class";
        // Classes with a null loader, such as bootstrap ones, fall back to the system loader.
        ClassLoader loader = clazz.getClassLoader() != null ? clazz.getClassLoader() : ClassLoader.getSystemClassLoader();
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Class file not found: " + resource);
            }
            return in.readAllBytes();
        }
    }
}
