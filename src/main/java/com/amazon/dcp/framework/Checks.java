package com.amazon.dcp.framework;

import java.lang.reflect.InvocationTargetException;

/**
 * Argument and state checks that throw an exception of the caller's choosing.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, Class<? extends RuntimeException> exceptionClass,
            String format, Object... args) {
        if (value == null) {
            throw create(exceptionClass, format, args);
        }
    }

    public static void checkTrue(boolean condition, Class<? extends RuntimeException> exceptionClass,
            String format, Object... args) {
        checkFalse(!condition, exceptionClass, format, args);
    }

    public static void checkEquals(Object expected, Object value, Class<? extends RuntimeException> exceptionClass,
            String format, Object... args) {
        checkNotEquals(false, expected == null ? value == null : expected.equals(value), exceptionClass, format, args);
    }

    public static void checkNotEquals(Object unexpected, Object value, Class<? extends RuntimeException> exceptionClass,
            String format, Object... args) {
        if (unexpected == null ? value == null : unexpected.equals(value)) {
            throw create(exceptionClass, format, args);
        }
    }

    public static void checkFalse(boolean condition, Class<? extends RuntimeException> exceptionClass,
            String format, Object... args) {
        if (condition) {
            throw create(exceptionClass, format, args);
        }
    }

    private static RuntimeException create(Class<? extends RuntimeException> exceptionClass, String format,
            Object... args) {
        String message = args.length == 0 ? format : String.format(format, args);
        try {
            return exceptionClass.getConstructor(String.class).newInstance(message);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                | InvocationTargetException e) {
            return new IllegalStateException(message, e);
        }
    }
}
