/*
 * Builds a SharedPreferencesFactory in two steps. It constructs the factory with no arguments,
 * then sets its Context field through the members injector.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesFactory_Factory implements Factory<SharedPreferencesFactory> {
    private final Provider<Context> mContextProvider;

    public SharedPreferencesFactory_Factory(Provider<Context> contextProvider) {
        this.mContextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public SharedPreferencesFactory get() {
        SharedPreferencesFactory instance = newSharedPreferencesFactory();
        // The context is assigned after construction, so the SharedPreferencesFactory constructor
        // cannot use it. The provider is called once for each get.
        SharedPreferencesFactory_MembersInjector.injectMContext(instance, this.mContextProvider.get());
        return instance;
    }

    public static Factory<SharedPreferencesFactory> create(Provider<Context> contextProvider) {
        return new SharedPreferencesFactory_Factory(contextProvider);
    }

    public static SharedPreferencesFactory newSharedPreferencesFactory() {
        return new SharedPreferencesFactory();
    }
}
