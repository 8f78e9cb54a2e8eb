package com.amazon.dcp.framework;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Makes {@link PendingIntent}s, behind an object that tests can replace.
 */
public class PendingIntentFactory {
    public PendingIntentWrapper getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return new PendingIntentWrapper(PendingIntent.getBroadcast(context, requestCode, intent, flags));
    }

    public PendingIntentWrapper getService(Context context, int requestCode, Intent intent, int flags) {
        return new PendingIntentWrapper(PendingIntent.getService(context, requestCode, intent, flags));
    }
}
