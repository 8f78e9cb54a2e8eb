/*
 * Supplies a PowerManager through the module's "power" lookup, using a Context taken from the
 * provider on each get().
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesPowerManagerFactory implements Factory<PowerManager> {
    private final AndroidSystemServiceModule module;
    /**
     * Stored as a provider so the Context is fetched when get() runs.
     */
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesPowerManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public PowerManager get() {
        // If the lookup returns null, checkNotNull throws NullPointerException carrying this
        // message.
        return (PowerManager) Preconditions.checkNotNull(this.module.providesPowerManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PowerManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesPowerManagerFactory(module, contextProvider);
    }
}
