package com.amazon.dcp.framework;

/**
 * Integer utilities.
 */
public final class IntegerHelpers {
    private IntegerHelpers() {
    }

    /**
     * @return the value of a hexadecimal string, or null when it is no hexadecimal number.
     */
    public static Integer hexToDecimal(String hex) {
        if (hex == null) {
            return null;
        }
        try {
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
