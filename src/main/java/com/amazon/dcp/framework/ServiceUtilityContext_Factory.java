/*
 * Builds a ServiceUtilityContext around a base Context. Each get call asks the provider for the
 * base context and passes it to the constructor, so this class keeps no instance of its own.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceUtilityContext_Factory implements Factory<ServiceUtilityContext> {
    private final Provider<Context> baseProvider;

    public ServiceUtilityContext_Factory(Provider<Context> baseProvider) {
        this.baseProvider = baseProvider;
    }

    @Override // javax.inject.Provider
    public ServiceUtilityContext get() {
        return new ServiceUtilityContext(this.baseProvider.get());
    }

    public static Factory<ServiceUtilityContext> create(Provider<Context> baseProvider) {
        return new ServiceUtilityContext_Factory(baseProvider);
    }
}
