/*
 * Sets the inner PowerManager field on a PowerManagerWrapper, either for a wrapper that already
 * exists or for one the matching factory has just built.
 */
package com.amazon.dcp.framework;

import android.os.PowerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerManagerWrapper_MembersInjector implements MembersInjector<PowerManagerWrapper> {
    private final Provider<PowerManager> mInnerProvider;

    public PowerManagerWrapper_MembersInjector(Provider<PowerManager> innerProvider) {
        this.mInnerProvider = innerProvider;
    }

    public static MembersInjector<PowerManagerWrapper> create(Provider<PowerManager> innerProvider) {
        return new PowerManagerWrapper_MembersInjector(innerProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(PowerManagerWrapper powerManagerWrapper) {
        // Each call pulls a fresh value from the provider.
        injectMInner(powerManagerWrapper, this.mInnerProvider.get());
    }

    /**
     * PowerManagerWrapper_Factory also calls this directly on its new instances, so changing the
     * assignment affects both paths.
     */
    public static void injectMInner(PowerManagerWrapper powerManagerWrapper, PowerManager inner) {
        powerManagerWrapper.mInner = inner;
    }
}
