/*
 * Supplies a WifiManager by handing a Context from its provider to the module's "wifi" lookup on
 * each get().
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesWifiManagerFactory implements Factory<WifiManager> {
    private final AndroidSystemServiceModule module;
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesWifiManagerFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public WifiManager get() {
        // A null from the lookup makes checkNotNull throw NullPointerException with this message
        // instead of injecting null.
        return (WifiManager) Preconditions.checkNotNull(this.module.providesWifiManager((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator equivalent to calling the constructor.
     */
    public static Factory<WifiManager> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesWifiManagerFactory(module, contextProvider);
    }
}
