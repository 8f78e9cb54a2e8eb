package com.amazon.dcp.framework;

import android.app.ActivityManager;

/**
 * Wraps {@link ActivityManager}. The framework component sets the wrapped manager.
 */
public class ActivityManagerWrapper {
    ActivityManager mInner;

    public ActivityManagerWrapper() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }
}
