/*
 * Stand-in for the namespaced RoboGuice fork (outside code, not served by any registry).
 * A content provider whose members are injected when it is created.
 */
package com.amazon.roboguice.content;

import android.content.ContentProvider;

import com.amazon.roboguice.RoboGuice;

public abstract class RoboContentProvider extends ContentProvider {
    private final String mNamespace;

    protected RoboContentProvider(String namespace) {
        mNamespace = namespace;
    }

    @Override
    public boolean onCreate() {
        RoboGuice.injectMembers(mNamespace, getContext(), this);
        return true;
    }
}
