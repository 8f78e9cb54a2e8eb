package com.google.android.c2dm;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

/**
 * Constructs and sends {@link Intent Intents} associated with the GCM broadcast protocol.
 */
public class GCMIntentSender {

    /**
     * Creates new {@link GCMIntentSender} instances.
     */
    public static class Factory {

        @Inject
        private ContextScopedRoboInjector mInjector;

        /**
         * Creates and injects a new {@link GCMIntentSender}.
         *
         * @param destinationPackage the app the broadcast will eventually be routed to
         * @param action     the {@link Intent#setAction(String) action} to set on the intent
         * @return a new, injected {@link GCMIntentSender} instance
         */
        public GCMIntentSender create(String destinationPackage, String action) {
            // The constructor does not inject anything. An instance built directly with new has a
            // null mSender and cannot broadcast.
            GCMIntentSender retval = new GCMIntentSender(destinationPackage, action);
            mInjector.injectMembers(retval);
            return retval;
        }
    }

    @Inject
    private WakefulIntentSender mSender;

    @Inject
    private PackageManager mPackageManager;

    @Inject
    private DCPLog mLog;

    private final Intent mIntent;

    public GCMIntentSender(String destinationPackage, String action, PackageManager packageManager,
            WakefulIntentSender sender) {
        this(destinationPackage, action);
        mPackageManager = packageManager;
        mSender = sender;
    }

    /**
     * Constructs an {@link Intent} with the given action and other attributes.
     *
     * @param destinationPackage the package we're sending the broadcast to
     * @param action the {@link Intent#setAction(String) action} to set on the intent
     */
    public GCMIntentSender(String destinationPackage, String action) {
        mIntent = new Intent(action);
        mIntent.setPackage(destinationPackage);
        // The destination package is used both as the target package and as a category.
        mIntent.addCategory(destinationPackage);
    }

    /**
     * @return the backing {@link Intent Intent}; a copy of it is sent when {@link #broadcast()} is
     * called.
     */
    public Intent getIntent() {
        return mIntent;
    }

    /**
     * Sends a copy of the backing {@link Intent Intent}.
     */
    public void broadcast() {
        // A copy is sent, so edits made to the backing intent afterwards do not change a broadcast
        // already handed off. Calling broadcast again sends the current contents.
        Intent copy = new Intent(mIntent);
        mSender.sendBroadcast(copy, getPackageSpecificPermission());
    }

    private String getPackageSpecificPermission() {
        // Below API 14, receivers must hold "<package>.permission.C2D_MESSAGE". For example,
        // "com.example.app" gives "com.example.app.permission.C2D_MESSAGE". From API 14 on, no
        // permission is passed.
        if (Build.VERSION.SDK_INT < 14) {
            return String.format("%s.permission.C2D_MESSAGE", mIntent.getPackage());
        } else {
            return null;
        }
    }
}
