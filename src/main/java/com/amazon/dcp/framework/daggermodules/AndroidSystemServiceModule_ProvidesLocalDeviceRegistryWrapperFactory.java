/*
 * Supplies a LocalDeviceRegistryWrapper by taking a Context from the provider on each get() and
 * passing it to the module, which constructs a new wrapper.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;

import com.amazon.dcp.framework.LocalDeviceRegistryWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesLocalDeviceRegistryWrapperFactory implements Factory<LocalDeviceRegistryWrapper> {
    private final AndroidSystemServiceModule module;
    /**
     * Asked for a Context each time get() runs.
     */
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesLocalDeviceRegistryWrapperFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public LocalDeviceRegistryWrapper get() {
        // Each call yields a separate instance, since nothing is cached here or in the module.
        // checkNotNull only guards the rule, because a constructor never returns null.
        return (LocalDeviceRegistryWrapper) Preconditions.checkNotNull(this.module.providesLocalDeviceRegistryWrapper((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocalDeviceRegistryWrapper> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesLocalDeviceRegistryWrapperFactory(module, contextProvider);
    }
}
