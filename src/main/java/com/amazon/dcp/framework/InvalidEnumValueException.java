package com.amazon.dcp.framework;

/**
 * Thrown when a value names no constant of an enum.
 */
public class InvalidEnumValueException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidEnumValueException() {
        super();
    }

    public InvalidEnumValueException(String message) {
        super(message);
    }
}
