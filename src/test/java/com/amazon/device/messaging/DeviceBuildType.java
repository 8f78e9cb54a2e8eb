package com.amazon.device.messaging;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Host setup: gives the device that Robolectric emulates the build type that every real device
 * has (ro.build.type) and Robolectric's build properties leave out. Runs before the application is
 * created.
 */
public class DeviceBuildType implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowSystemProperties.override("ro.build.type", "user");
    }
}
