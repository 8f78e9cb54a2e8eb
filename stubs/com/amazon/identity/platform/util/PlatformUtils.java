/*
 * Stand-in for the device sign-in service's platform helpers (the maker's code, not served by any
 * registry): only the member that the project calls.
 */
package com.amazon.identity.platform.util;

public final class PlatformUtils {
    private PlatformUtils() {
    }

    /** Whether the class can be loaded here, as a platform that has it would. */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
