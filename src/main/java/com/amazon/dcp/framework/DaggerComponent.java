/*
 * Holds one process-wide framework component, built on the first getFrameworkComponent call and
 * returned unchanged after that.
 */
package com.amazon.dcp.framework;

public final class DaggerComponent {

    // Lazy initialized.
    private static DeviceMessagingFrameworkComponent sFrameworkComponent;

    private DaggerComponent() {
        // Hide constructor.
    }

    public static DeviceMessagingFrameworkComponent getFrameworkComponent() {
        if (sFrameworkComponent == null) {
            // The builder gets no modules before build.
            sFrameworkComponent = DaggerDeviceMessagingFrameworkComponent.builder().build();
        }
        return sFrameworkComponent;
    }
}
