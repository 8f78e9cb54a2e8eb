/*
 * Stand-in for the namespaced RoboGuice fork (outside code, not served by any registry).
 * A service whose members are injected when it is created.
 */
package com.amazon.roboguice.service;

import android.app.Service;

import com.amazon.roboguice.RoboGuice;
import com.amazon.roboguice.util.RoboContext;
import com.google.inject.Key;

import java.util.HashMap;
import java.util.Map;

public abstract class RoboService extends Service implements RoboContext {
    private final String mNamespace;
    private final Map<Key<?>, Object> mScopedObjects = new HashMap<Key<?>, Object>();

    protected RoboService(String namespace) {
        mNamespace = namespace;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RoboGuice.injectMembers(mNamespace, this, this);
    }

    @Override
    public Map<Key<?>, Object> getScopedObjectMap() {
        return mScopedObjects;
    }
}
