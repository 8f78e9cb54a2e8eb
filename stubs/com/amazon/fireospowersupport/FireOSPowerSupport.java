/*
 * Stand-in for the device maker's power support service (platform code, not served by any
 * registry). A device offers it only with the feature com.fireos.sdk.fireos_power_support, which
 * stock Android lacks; this stand-in keeps the temporary allow list in memory.
 */
package com.amazon.fireospowersupport;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class FireOSPowerSupport {
    private static FireOSPowerSupport sInstance;

    private final Map<String, Long> mAllowedUntil = new HashMap<String, Long>();

    private FireOSPowerSupport() {
    }

    public static synchronized FireOSPowerSupport getFireOSPowerSupport(Context context) {
        if (sInstance == null) {
            sInstance = new FireOSPowerSupport();
        }
        return sInstance;
    }

    public synchronized boolean isTempWhitelisted(String packageName) {
        Long until = mAllowedUntil.get(packageName);
        return until != null && until > SystemClock.elapsedRealtime();
    }

    public int getAppStandbyBucket(String packageName) {
        return isTempWhitelisted(packageName) ? UsageStatsManager.STANDBY_BUCKET_ACTIVE
                : UsageStatsManager.STANDBY_BUCKET_WORKING_SET;
    }

    public synchronized void whitelistAppTemporarily(String packageName, long durationMs) {
        mAllowedUntil.put(packageName, SystemClock.elapsedRealtime() + durationMs);
    }
}
