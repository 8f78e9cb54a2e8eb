/*
 * Holds a device type string and an Android component name, both fixed at construction and exposed
 * only through getters.
 */
package com.amazon.device.messaging.push;

import android.content.ComponentName;

class TPHClient {

    private final ComponentName mComponentName;

    private final String mDeviceType;

    public TPHClient(String deviceType, ComponentName componentName) {
        mDeviceType = deviceType;
        mComponentName = componentName;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public ComponentName getComponentName() {
        return mComponentName;
    }
}
