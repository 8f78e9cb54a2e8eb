/*
 * Supplies an ActivityManager by fetching a Context from the provider on every get() and passing
 * it to the module, which looks up the "activity" service.
 */
package com.amazon.dcp.framework.daggermodules;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesActivityManagerFactory implements Factory<ActivityManager> {
    private final AndroidSystemServiceModule module;
    /**
     * Read on each get() rather than once in the constructor, so the Context is obtained only when
     * an ActivityManager is requested.
     */
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesActivityManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public ActivityManager get() {
        // A null lookup triggers checkNotNull, which throws NullPointerException with this
        // message.
        return (ActivityManager) Preconditions.checkNotNull(this.module.providesActivityManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActivityManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesActivityManagerFactory(module, contextProvider);
    }
}
