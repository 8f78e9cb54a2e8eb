/*
 * Stand-in for the device maker's serial number reader (platform code, not served by any registry).
 * Stock Android has no maker's serial number store: it answers the build's serial, or null when the
 * build does not give one.
 */
package com.amazon.digisec.utils;

import android.os.Build;

public final class DSN {
    private DSN() {
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceSN() {
        String serial = Build.SERIAL;
        return serial == null || Build.UNKNOWN.equals(serial) ? null : serial;
    }
}
