/*
 * Adapts the platform power-support library to PowerSupportWrapper and falls back to fixed answers
 * when the system feature is missing. Availability is decided once, in the constructor, by whether
 * the inner object was obtained.
 */
package com.amazon.device.messaging;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.amazon.fireospowersupport.FireOSPowerSupport;

public class FireOSPowerSupportWrapper implements PowerSupportWrapper {
    /**
     * Null when the feature is absent; every method checks isAvailable before using it.
     */
    FireOSPowerSupport mInner;
    public FireOSPowerSupportWrapper(Context context) {
        if (context.getPackageManager().hasSystemFeature("com.fireos.sdk.fireos_power_support")) {
            mInner = FireOSPowerSupport.getFireOSPowerSupport(context);
        } else {
            mInner = null;
        }
    }
    @Override
    public boolean isAvailable() {
        return mInner != null;
    }

    @Override
    public boolean isTempAllowlisted(String packageName) {
        if (isAvailable()) {
            return mInner.isTempWhitelisted(packageName);
        }
        return false;
    }

    @Override
    public int getAppStandbyBucket(String packageName) {
        if (isAvailable()) {
            return mInner.getAppStandbyBucket(packageName);
        }
        // Without the library, every package is reported in the active bucket, the least
        // restricted standby level.
        return UsageStatsManager.STANDBY_BUCKET_ACTIVE;
    }

    @Override
    public void allowlistAppTemporarily(String packageName, long duration_ms) {
        if (isAvailable()) {
            // When the library is unavailable the request is silently dropped and no allowlisting
            // happens.
            mInner.whitelistAppTemporarily(packageName, duration_ms);
        }
    }
}
