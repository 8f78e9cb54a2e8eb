/*
 * Wraps the optional power-support service so callers can check that it exists before using it.
 */
package com.amazon.dcp.framework;

import android.annotation.SuppressLint;
import android.content.Context;

import com.amazon.fireospowersupport.FireOSPowerSupport;

public class FireOSPowerSupportWrapper {
    /**
     * This stays null unless the device reports the system feature. isAvailable only tests this
     * field.
     */
    FireOSPowerSupport mInner = null;

    /**
     * The no-argument form always leaves the wrapper unavailable.
     */
    public FireOSPowerSupportWrapper() {
    }

    @SuppressLint("WrongConstant")
    public FireOSPowerSupportWrapper(Context context) {
        if (context.getPackageManager().hasSystemFeature("com.fireos.sdk.fireos_power_support")) {
            mInner = FireOSPowerSupport.getFireOSPowerSupport(context);
        }
    }

    public boolean isAvailable() {
        return mInner != null;
    }

    /**
     * Returns null when isAvailable is false, so callers should check that first.
     */
    public FireOSPowerSupport getFireOsPowerSupport() {
        return mInner;
    }
}
