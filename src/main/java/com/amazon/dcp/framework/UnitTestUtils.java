package com.amazon.dcp.framework;

/**
 * Tells a unit test of the code apart from a run on a device.
 */
public final class UnitTestUtils {
    private UnitTestUtils() {
    }

    /**
     * A device, real or emulated by a host, has a build type (ro.build.type); a unit test runs the
     * code in a JVM without one.
     */
    public static boolean isRunningInUnitTest() {
        return new SystemPropertiesWrapper().get("ro.build.type", "").isEmpty();
    }
}
