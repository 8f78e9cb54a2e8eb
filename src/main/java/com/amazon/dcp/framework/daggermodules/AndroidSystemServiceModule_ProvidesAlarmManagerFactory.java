/*
 * Supplies an AlarmManager: each get() takes a Context from the provider and lets the module look
 * up the "alarm" service on it.
 */
package com.amazon.dcp.framework.daggermodules;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesAlarmManagerFactory implements Factory<AlarmManager> {
    private final AndroidSystemServiceModule module;
    /**
     * Only the provider is stored, and no Context is held until get() runs.
     */
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesAlarmManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public AlarmManager get() {
        // A null service causes checkNotNull to throw NullPointerException rather than inject
        // null.
        return (AlarmManager) Preconditions.checkNotNull(this.module.providesAlarmManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlarmManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesAlarmManagerFactory(module, contextProvider);
    }
}
