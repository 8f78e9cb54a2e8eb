/*
 * Groups the message priority strings as constants, and values() returns an array of both; the
 * private constructor throws, so no instance can exist.
 */
package com.amazon.whisperpush;

/**
 * Represents a priority for the Message.
 *
 */
public class Priority {

    private Priority() {
        throw new UnsupportedOperationException();
    }

    public static final String NORMAL = "normal";

    public static final String HIGH = "high";

    private final static String[] values = { "normal", "high", };

    public static String[] values() {
        return values;
    }
}
