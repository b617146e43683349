/*
 * Gives the mod a shared log4j logger named after ModLogger, plus thin static wrappers that send a
 * message at info, warn, debug or error level; println simply forwards to info.
 */
package com.dalravan.forever_love_sword.logger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModLogger {
    public static final Logger LOGGER = LogManager.getLogger(ModLogger.class);

    /**
     * A String argument becomes the logger name, and any other object yields the logger for its
     * runtime class, so passing an instance of Foo gives Foo's logger.
     */
    public static Logger getLogger(Object classType) {
        if (classType instanceof String) {
            return LogManager.getLogger((String) classType);
        }
        return LogManager.getLogger(classType.getClass());
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static void info(String msg) {
        if (LOGGER == null) {
            return;
        }
        ModLogger.LOGGER.info(msg);


    }

    public static void println(String msg) {
        info(msg);
    }

    public static void warn(String msg) {
        if (LOGGER == null) {
            return;
        }
        ModLogger.LOGGER.warn(msg);
    }

    public static void debug(String msg) {
        if (LOGGER == null) {
            return;
        }
        ModLogger.LOGGER.debug(msg);
    }

    public static void error(String msg) {
        if (LOGGER == null) {
            return;
        }
        ModLogger.LOGGER.error(msg);
    }
}
