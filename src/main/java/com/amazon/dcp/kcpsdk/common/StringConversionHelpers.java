package com.amazon.dcp.kcpsdk.common;

public final class StringConversionHelpers {
    /**
     * Prevent instantiation of helper class
     */
    private StringConversionHelpers() {}

    /**
     * Works similar to Integer.parseInt() except that it wont throw an exception when converting from
     * the string failed. This will just return the value passed in as the default and not log anything.
     * @param valueAsStr = The string to parse the int value from
     * @param defaultValue = The value to return if the convertion failed
     */
    public static Integer convertToInt(String valueAsStr, Integer defaultValue) {
        Integer answer = defaultValue;
        try {
            // Null, blank, padded or out-of-range input such as "2147483648" throws
            // NumberFormatException and yields defaultValue. A leading "+" or "-" parses.
            answer = Integer.parseInt(valueAsStr);
        } catch (NumberFormatException nfe) {
            //Just ignore the warning
        }
        return answer;
    }

    /** Converts the string to a boolean. The following strings are acceptable and will return true when converted
     *  to a boolean: "true" in any case, "1". Everything else will return false.
     */
    public static boolean convertToBoolean(String valueAsStr) {
        // Null gives false from both checks. " 1" and "yes" also give false.
        return "true".equalsIgnoreCase(valueAsStr) ||
               "1".equals(valueAsStr);
    }
}
