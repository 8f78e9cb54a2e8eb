/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 * The store of the device's own data: the values that a run or a test put in the shared
 * preferences file {@value #STORE_NAME}. Asking for a value that is not there is an error.
 */
package com.amazon.identity.auth.device.api;

import android.content.Context;

public final class DeviceDataStore {
    public static final String STORE_NAME = "com.amazon.identity.auth.device.api.DeviceDataStore";

    private final Context mContext;

    private DeviceDataStore(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DeviceDataStore getInstance(Context context) {
        return new DeviceDataStore(context);
    }

    public String getValue(String key) {
        String value = mContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            throw new IllegalArgumentException("No device data for " + key);
        }
        return value;
    }
}
