/*
 * Builds a PowerManagerWrapper in two steps. It constructs the wrapper with no arguments, then
 * sets its inner PowerManager through the members injector.
 */
package com.amazon.dcp.framework;

import android.os.PowerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerManagerWrapper_Factory implements Factory<PowerManagerWrapper> {
    private final Provider<PowerManager> mInnerProvider;

    public PowerManagerWrapper_Factory(Provider<PowerManager> innerProvider) {
        this.mInnerProvider = innerProvider;
    }

    @Override // javax.inject.Provider
    public PowerManagerWrapper get() {
        PowerManagerWrapper instance = newPowerManagerWrapper();
        // The field is set after construction, so the constructor cannot use the PowerManager. The
        // provider is called once for each get.
        PowerManagerWrapper_MembersInjector.injectMInner(instance, this.mInnerProvider.get());
        return instance;
    }

    public static Factory<PowerManagerWrapper> create(Provider<PowerManager> innerProvider) {
        return new PowerManagerWrapper_Factory(innerProvider);
    }

    public static PowerManagerWrapper newPowerManagerWrapper() {
        return new PowerManagerWrapper();
    }
}
