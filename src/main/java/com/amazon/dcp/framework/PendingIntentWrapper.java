package com.amazon.dcp.framework;

import android.app.PendingIntent;

/**
 * Wraps a {@link PendingIntent}.
 */
public class PendingIntentWrapper {
    private final PendingIntent mPendingIntent;

    PendingIntentWrapper(PendingIntent pendingIntent) {
        mPendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return mPendingIntent;
    }
}
