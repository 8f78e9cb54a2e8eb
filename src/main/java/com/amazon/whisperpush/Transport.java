/*
 * Holds the single transport string as a constant, and values() returns it in a one-element array;
 * the constructor throws, so instances cannot be made.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.Documentation;

@Documentation("Supported messaging/notification transports.")
public class Transport {

    private Transport() {
        throw new UnsupportedOperationException();
    }

    public static final String WNS = "WNS";

    private final static String[] values = { "WNS", };

    public static String[] values() {
        return values;
    }
}
