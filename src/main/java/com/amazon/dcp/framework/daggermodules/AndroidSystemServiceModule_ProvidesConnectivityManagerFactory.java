/*
 * Supplies a ConnectivityManager by fetching a Context from its provider on each get() and handing
 * it to the module's "connectivity" lookup.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesConnectivityManagerFactory implements Factory<ConnectivityManager> {
    /**
     * The module instance whose method performs the lookup; this class adds only the provider call
     * and the null check.
     */
    private final AndroidSystemServiceModule module;
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesConnectivityManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public ConnectivityManager get() {
        // checkNotNull throws NullPointerException with the given message if the lookup yields
        // null.
        return (ConnectivityManager) Preconditions.checkNotNull(this.module.providesConnectivityManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConnectivityManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesConnectivityManagerFactory(module, contextProvider);
    }
}
