/*
 * Stand-in for the namespaced RoboGuice fork (outside code, not served by any registry).
 * Provides instances in the scope of the context that is handed to it.
 */
package com.amazon.roboguice.inject;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Provider;

public class ContextScopedProvider<T> {
    private final Provider<T> mProvider;

    @Inject
    public ContextScopedProvider(Provider<T> provider) {
        mProvider = provider;
    }

    public T get(Context context) {
        ContextScope.INSTANCE.enter(context);
        try {
            return mProvider.get();
        } finally {
            ContextScope.INSTANCE.exit();
        }
    }
}
