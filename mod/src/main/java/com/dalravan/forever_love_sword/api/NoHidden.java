package com.dalravan.forever_love_sword.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an item class that ModItems builds plainly, not as a hidden class. Inherited, so the
 * subclasses of a marked parent are built plainly too.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NoHidden {
}
