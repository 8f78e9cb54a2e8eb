package com.amazon.dcp.messaging;

/**
 * How urgent a message is.
 */
public enum Priority {
    NORMAL,
    HIGH
}
