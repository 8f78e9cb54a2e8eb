/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 */
package com.amazon.identity.auth.device.api;

import android.content.Context;

public final class CustomerAttributeStore {
    private static CustomerAttributeStore sInstance;

    private CustomerAttributeStore() {
    }

    public static synchronized CustomerAttributeStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CustomerAttributeStore();
        }
        return sInstance;
    }
}
