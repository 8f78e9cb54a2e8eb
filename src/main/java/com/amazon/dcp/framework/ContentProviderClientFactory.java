package com.amazon.dcp.framework;

import android.content.ContentProviderClient;
import android.content.ContentResolver;

import com.amazon.dcp.LogDagger2Error;

import javax.inject.Inject;

/**
 * An object which provides {@link ContentProviderClient}. Injected dependencies:
 * <ul>
 * <li>{@link ContentResolver}
 * </ul>
 */
public class ContentProviderClientFactory {
    @Inject
    ContentResolver mContentResolver;

    /**
     * Constructs a {@code ContentProviderClientFactory}.
     */
    public ContentProviderClientFactory() {
        // The constructor injects itself from the framework component, so that component must be
        // ready before any instance is built.
        inject();
    }

    /**
     * Injects dependencies.
     */
    private void inject() {
        DaggerComponent.getFrameworkComponent().inject(this);

        // A missing resolver is logged, not thrown, so construction still completes.
        if (mContentResolver == null) {
            LogDagger2Error.logDagger2InjectionError(ContentProviderClientFactory.class.getSimpleName());
        }
    }

    /**
     * Acquire specific {@link ContentProviderClient} given its {@code target} string.
     * @return the {@link ContentProviderClient} with {@code target} string, or {@code null}
     *         if there's no client with {@code target} string.
     */
    public ContentProviderClient acquire(final String target) {
        // Returns null when nothing matches target. A returned client is held until the caller
        // releases it.
        return mContentResolver.acquireContentProviderClient(target);
    }
}
