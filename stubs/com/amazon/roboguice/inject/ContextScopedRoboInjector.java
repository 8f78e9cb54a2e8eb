/*
 * Stand-in for the namespaced RoboGuice fork (outside code, not served by any registry).
 * An injector bound to one context: everything it injects or creates is in that context's scope.
 */
package com.amazon.roboguice.inject;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Key;

public class ContextScopedRoboInjector {
    private final Context mContext;
    private final Injector mInjector;

    @Inject
    public ContextScopedRoboInjector(Context context, Injector injector) {
        mContext = context;
        mInjector = injector;
    }

    public void injectMembers(Object instance) {
        ContextScope.INSTANCE.enter(mContext);
        try {
            mInjector.injectMembers(instance);
        } finally {
            ContextScope.INSTANCE.exit();
        }
    }

    public <T> T getInstance(Key<T> key) {
        ContextScope.INSTANCE.enter(mContext);
        try {
            return mInjector.getInstance(key);
        } finally {
            ContextScope.INSTANCE.exit();
        }
    }

    public <T> T getInstance(Class<T> type) {
        return getInstance(Key.get(type));
    }
}
