package com.amazon.dcp.framework.util;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public final class DirectBootHelper {

    private DirectBootHelper() {
    }

    /**
     * Direct Boot and device-protected storage exist only from API 24 (N).
     */
    public static boolean supportsDirectBoot() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * <p>
     * Indicates whether the device is in Direct Boot mode at the time the method is called.
     * </p>
     * 
     * <p>
     * If this method returns true, you can subscribe to Intent.ACTION_USER_UNLOCKED to be notified when the device exits
     * Direct Boot mode.
     * </p>
     */
    public static boolean isInDirectBoot(Context context) {
        if (DirectBootHelper.supportsDirectBoot()) {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            if (userManager == null) {
                // If for some reason UserManager is not found, assume not in Direct Boot mode.
                return false;
            } else {
                // A user who is not yet unlocked means the device is still in Direct Boot.
                return !userManager.isUserUnlocked();
            }
        } else {
            return false;
        }
    }

    /**
     * Below API 24, the given context is returned unchanged.
     */
    public static Context getStorageContext(Context context) {
        if (DirectBootHelper.supportsDirectBoot()) {
            return context.createDeviceProtectedStorageContext();
        } else {
            return context;
        }
    }
}
