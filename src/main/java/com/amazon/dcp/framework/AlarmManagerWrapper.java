package com.amazon.dcp.framework;

import android.app.AlarmManager;

/**
 * Wraps {@link AlarmManager}. The framework component sets the wrapped manager.
 */
public class AlarmManagerWrapper {
    AlarmManager mInner;

    public AlarmManagerWrapper() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }

    public void set(int type, long triggerAtMillis, PendingIntentWrapper operation) {
        mInner.set(type, triggerAtMillis, operation.getPendingIntent());
    }

    public void setRepeating(int type, long triggerAtMillis, long intervalMillis, PendingIntentWrapper operation) {
        mInner.setRepeating(type, triggerAtMillis, intervalMillis, operation.getPendingIntent());
    }

    public void cancel(PendingIntentWrapper operation) {
        mInner.cancel(operation.getPendingIntent());
    }
}
