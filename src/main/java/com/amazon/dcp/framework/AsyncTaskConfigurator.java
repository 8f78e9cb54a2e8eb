package com.amazon.dcp.framework;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Loads {@link AsyncTask} on the main thread, so that the handler it posts its results through is
 * bound to the main looper even when the first task is started from a background thread.
 */
final class AsyncTaskConfigurator implements FrameworkInit.Configurator {
    private static final String TAG = AsyncTaskConfigurator.class.getName();

    @Override
    public void configure(Application applicationContext) {
        try {
            Class.forName(AsyncTask.class.getName(), true, AsyncTask.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "AsyncTask could not be loaded", e);
        }
    }
}
