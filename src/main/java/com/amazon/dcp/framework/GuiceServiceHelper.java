package com.amazon.dcp.framework;

import android.app.Service;

import com.amazon.roboguice.RoboGuice;
import com.google.inject.Key;

import java.util.HashMap;
import java.util.Map;

/**
 * Injects a service that cannot extend a RoboGuice base class, and keeps its context-scoped objects.
 * It is made in the service's constructor, before the service has a context, so it injects in
 * {@link #onCreate()}.
 */
public class GuiceServiceHelper {
    private final String mNamespace;
    private final Service mService;
    private final Map<Key<?>, Object> mScopedObjects = new HashMap<Key<?>, Object>();

    public GuiceServiceHelper(String namespace, Service service) {
        mNamespace = namespace;
        mService = service;
    }

    public void onCreate() {
        RoboGuice.injectMembers(mNamespace, mService, mService);
    }

    public void onDestroy() {
        mScopedObjects.clear();
    }

    public Map<Key<?>, Object> getScopedObjectMap() {
        return mScopedObjects;
    }
}
