package com.amazon.dcp.framework.legacy;

import android.os.Looper;

/**
 * Thread utilities.
 */
public final class ThreadHelpers {
    private ThreadHelpers() {
    }

    public static boolean isRunningOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
