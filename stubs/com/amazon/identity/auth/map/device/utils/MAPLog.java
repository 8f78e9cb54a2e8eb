/*
 * Stand-in for the device sign-in service's client internals (outside code, not served by any
 * registry).
 * Logs to the Android log.
 */
package com.amazon.identity.auth.map.device.utils;

import android.util.Log;

public final class MAPLog {
    private MAPLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
