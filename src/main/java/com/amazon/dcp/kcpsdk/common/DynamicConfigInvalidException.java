/*
 * Checked exception carrying a message, declared by dynamic configuration setters and removal.
 */
package com.amazon.dcp.kcpsdk.common;

public class DynamicConfigInvalidException extends Exception {
    public DynamicConfigInvalidException(String message) {
        super(message);
    }

    public static final long serialVersionUID = 1L;
}
