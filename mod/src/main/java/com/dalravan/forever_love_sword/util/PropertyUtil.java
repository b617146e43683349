/*
 * Stores boolean flags as JVM-wide system properties under a fixed prefix, so any code in the same
 * process sees the last value set. DeathPlayer is one such flag.
 */
package com.dalravan.forever_love_sword.util;

public class PropertyUtil {

    private static final String BASE_NAME = "forever_love_sword_";

    public static void setProperty(String name, boolean value) {
        System.setProperty(BASE_NAME + name, String.valueOf(value));
    }

    public static boolean getProperty(String name) {
        // An unset property reads as false, as does any value other than "true" (case ignored).
        return Boolean.parseBoolean(System.getProperty(BASE_NAME + name));
    }

    public static boolean getProperty(String name, boolean def) {
        return Boolean.parseBoolean(System.getProperty(BASE_NAME + name, String.valueOf(def)));
    }

    public static void setDeathPlayer(boolean value) {
        setProperty("DeathPlayer", value);
    }

    public static boolean getDeathPlayer() {
        return getProperty("DeathPlayer");
    }
}
