/*
 * Builds an instance of an implementation class as a hidden class defined from its own class file
 * bytes, handed out as its interface type. Any failure on that path falls back to the plain
 * no-arg constructor, as ModItems does for items.
 */
package com.dalravan.forever_love_sword.util;

import java.lang.invoke.MethodHandles;

public class HiddenInstanceFactory {
    public static <I> I create(Class<I> type, Class<? extends I> impl) {
        try {
            byte[] bytes = BytecodeUtils.loadClassBytes(impl);
            MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(impl, MethodHandles.lookup());
            return type.cast(new HiddenClassLoader(lookup).createInstance(bytes));
        } catch (Throwable ex) {
            // The hidden copy's own static initializer comes back here with itself as impl; its
            // bytes have no resource, so it is built plainly.
            try {
                var constructor = impl.getDeclaredConstructor();
                constructor.setAccessible(true);
                return type.cast(constructor.newInstance());
            } catch (ReflectiveOperationException fatal) {
                throw new RuntimeException("Cannot build " + impl.getName(), fatal);
            }
        }
    }
}
