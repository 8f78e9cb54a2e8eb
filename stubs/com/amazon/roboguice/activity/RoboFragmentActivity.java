/*
 * Stand-in for the namespaced RoboGuice fork (outside code, not served by any registry).
 * A fragment activity whose members are injected when it is created.
 */
package com.amazon.roboguice.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.amazon.roboguice.RoboGuice;
import com.amazon.roboguice.util.RoboContext;
import com.google.inject.Key;

import java.util.HashMap;
import java.util.Map;

public class RoboFragmentActivity extends FragmentActivity implements RoboContext {
    private final String mNamespace;
    private final Map<Key<?>, Object> mScopedObjects = new HashMap<Key<?>, Object>();

    public RoboFragmentActivity(String namespace) {
        mNamespace = namespace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoboGuice.injectMembers(mNamespace, this, this);
    }

    @Override
    public Map<Key<?>, Object> getScopedObjectMap() {
        return mScopedObjects;
    }
}
