package com.dalravan.forever_love_sword.util;

import java.lang.invoke.MethodHandles;

/**
 * Defines hidden classes from class bytes with the given lookup, which must have full privilege
 * access in the package of the class the bytes come from.
 */
public class HiddenClassLoader {
    private final MethodHandles.Lookup lookup;

    public HiddenClassLoader(MethodHandles.Lookup lookup) {
        this.lookup = lookup;
    }

    public Class<?> defineHiddenClass(byte[] bytes) throws IllegalAccessException {
        return lookup.defineHiddenClass(bytes, true).lookupClass();
    }

    /** A new instance of the hidden class, built by its no-arg constructor. */
    public Object createInstance(byte[] bytes) throws ReflectiveOperationException {
        Class<?> hidden = defineHiddenClass(bytes);
        var constructor = hidden.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
