// Stand-in for the maker's loader (w_loader): marks the mod's entry class.
package com.dalravan.w_loader.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WMod {
    String modId();

    String name();
}
