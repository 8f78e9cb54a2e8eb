/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 * There is nothing to start: initialize() only records that it ran.
 */
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.util.Log;

public final class MAPInit {
    private static MAPInit sInstance;

    private boolean mInitialized;

    private MAPInit() {
    }

    public static synchronized MAPInit getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MAPInit();
        }
        return sInstance;
    }

    public synchronized void initialize() {
        if (!mInitialized) {
            mInitialized = true;
            Log.i("MAPInit", "Sign-in client initialized");
        }
    }
}
