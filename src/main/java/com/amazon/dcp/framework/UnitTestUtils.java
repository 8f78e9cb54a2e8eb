package com.amazon.dcp.framework;

import android.os.Build;

/**
 * Tells whether the code runs in a unit test rather than on a device.
 */
public final class UnitTestUtils {
    private UnitTestUtils() {
    }

    public static boolean isRunningInUnitTest() {
        return "robolectric".equals(Build.FINGERPRINT);
    }
}
