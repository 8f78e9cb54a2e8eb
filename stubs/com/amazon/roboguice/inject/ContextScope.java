/*
 * Stand-in for the namespaced RoboGuice fork (outside code, not served by any registry).
 * The context scope: while a context is being injected it is the current one on this thread, and a
 * context-scoped instance is kept in that context's scoped object map (a RoboContext's own map, or
 * one kept here for any other context).
 */
package com.amazon.roboguice.inject;

import android.content.Context;

import com.amazon.roboguice.util.RoboContext;
import com.google.inject.Key;
import com.google.inject.Provider;
import com.google.inject.Scope;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ContextScope implements Scope {
    public static final ContextScope INSTANCE = new ContextScope();

    private final ThreadLocal<Deque<Context>> mContexts = new ThreadLocal<Deque<Context>>() {
        @Override
        protected Deque<Context> initialValue() {
            return new ArrayDeque<Context>();
        }
    };
    private final Map<Context, Map<Key<?>, Object>> mScopedObjects = new WeakHashMap<Context, Map<Key<?>, Object>>();

    private ContextScope() {
    }

    void enter(Context context) {
        mContexts.get().push(context);
    }

    void exit() {
        mContexts.get().pop();
    }

    public Context currentContext() {
        return mContexts.get().peek();
    }

    @Override
    public <T> Provider<T> scope(final Key<T> key, final Provider<T> unscoped) {
        return new Provider<T>() {
            @Override
            public T get() {
                Context context = currentContext();
                if (context == null) {
                    throw new IllegalStateException("No context is being injected for " + key);
                }
                Map<Key<?>, Object> objects = scopedObjects(context);
                synchronized (objects) {
                    @SuppressWarnings("unchecked")
                    T instance = (T) objects.get(key);
                    if (instance == null) {
                        instance = unscoped.get();
                        objects.put(key, instance);
                    }
                    return instance;
                }
            }
        };
    }

    private Map<Key<?>, Object> scopedObjects(Context context) {
        if (context instanceof RoboContext) {
            return ((RoboContext) context).getScopedObjectMap();
        }
        synchronized (mScopedObjects) {
            Map<Key<?>, Object> objects = mScopedObjects.get(context);
            if (objects == null) {
                objects = new HashMap<Key<?>, Object>();
                mScopedObjects.put(context, objects);
            }
            return objects;
        }
    }
}
