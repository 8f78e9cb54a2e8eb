/*
 * Stand-in for the device crash reporter (outside code, not served by any registry). There is no
 * crash upload service here: it installs an uncaught-exception handler that logs the crash with the
 * device it happened on, then hands the crash on to the handler that was there before.
 */
package com.amazon.device.crashmanager;

import android.content.Context;
import android.util.Log;

import com.amazon.client.metrics.MetricsFactory;
import com.amazon.device.utils.OAuthHelper;

public final class CrashDetectionHelper {
    private static final String TAG = "CrashDetection";

    private CrashDetectionHelper() {
    }

    public static void setUpCrashDetection(final String deviceType, final String deviceSerialNumber,
            OAuthHelper oAuthHelper, MetricsFactory metricsFactory, Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e(TAG, "Crash on device " + deviceType + "/" + deviceSerialNumber + " in " + thread.getName(),
                        throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
