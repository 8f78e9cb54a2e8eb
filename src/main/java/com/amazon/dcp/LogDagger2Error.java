package com.amazon.dcp;

import android.util.Log;

/**
 * Logging tool used by Dagger2 for logging SDK injection failures.
 */

public final class LogDagger2Error {
    /**
     * All members are static, so no instance is needed.
     */
    private LogDagger2Error() {
    }

    /**
     * Get an error message that says that the dependency {@code name} failed injection.
     * @param name dependency name to be injected
     * @return the error message
     */
    private static String getDagger2InjectionErrorMessage(final String name) {
        return name + " injection failed!";
    }

    /**
     * Log {@code name} injection failure.
     * @param name dependency name to be injected
     */
    public static void logDagger2InjectionError(final String name) {
        // Logs at error level under tag "Dagger2". For example, name "Foo" logs "Foo injection
        // failed!".
        Log.e("Dagger2", getDagger2InjectionErrorMessage(name));
    }
}
