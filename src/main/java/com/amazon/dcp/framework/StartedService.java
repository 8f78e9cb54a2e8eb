package com.amazon.dcp.framework;

import android.content.Intent;
import android.util.Log;

/**
 * The {@link ServiceWrapper.Impl} of a service that is started, not bound: subclasses handle each
 * start in {@link #protectedOnStartCommand(Intent, int, int)}.
 */
public abstract class StartedService extends ServiceWrapper.Impl {
    private final String mTag;

    public StartedService(Class<?> serviceClass) {
        mTag = serviceClass.getName();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(mTag, "Start " + startId + ": " + intent);
        return protectedOnStartCommand(intent, flags, startId);
    }

    protected abstract int protectedOnStartCommand(Intent intent, int flags, int startId);
}
