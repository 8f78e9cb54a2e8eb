package com.amazon.dcp.kcpsdk.common;

/**
 * Checks of request values.
 */
public final class RequestValidationHelper {
    private RequestValidationHelper() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
