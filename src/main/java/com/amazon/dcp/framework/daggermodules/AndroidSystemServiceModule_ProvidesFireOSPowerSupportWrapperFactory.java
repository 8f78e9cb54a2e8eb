/*
 * Supplies a FireOSPowerSupportWrapper by asking the provider for a Context on each get() and
 * letting the module build a new wrapper around it.
 */
package com.amazon.dcp.framework.daggermodules;

import android.content.Context;

import com.amazon.dcp.framework.FireOSPowerSupportWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidSystemServiceModule_ProvidesFireOSPowerSupportWrapperFactory implements Factory<FireOSPowerSupportWrapper> {
    private final AndroidSystemServiceModule module;
    private final Provider<Context> contextProvider;

    public AndroidSystemServiceModule_ProvidesFireOSPowerSupportWrapperFactory(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public FireOSPowerSupportWrapper get() {
        // The module constructs the wrapper each time, so every get() returns a distinct instance.
        // The null check cannot fire with the module as shown, but it keeps the shared rule.
        return (FireOSPowerSupportWrapper) Preconditions.checkNotNull(this.module.providesFireOSPowerSupportWrapper((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator that returns the Factory type.
     */
    public static Factory<FireOSPowerSupportWrapper> create(AndroidSystemServiceModule module, Provider<Context> contextProvider) {
        return new AndroidSystemServiceModule_ProvidesFireOSPowerSupportWrapperFactory(module, contextProvider);
    }
}
