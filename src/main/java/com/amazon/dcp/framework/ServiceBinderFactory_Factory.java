/*
 * Builds a ServiceBinderFactory in two steps. It constructs the factory with no arguments, then
 * sets its Context field through the members injector.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceBinderFactory_Factory implements Factory<ServiceBinderFactory> {
    private final Provider<Context> mContextProvider;

    public ServiceBinderFactory_Factory(Provider<Context> contextProvider) {
        this.mContextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public ServiceBinderFactory get() {
        ServiceBinderFactory instance = newServiceBinderFactory();
        // The context arrives after construction, so the ServiceBinderFactory constructor cannot
        // use it. The provider is called once for each get.
        ServiceBinderFactory_MembersInjector.injectMContext(instance, this.mContextProvider.get());
        return instance;
    }

    public static Factory<ServiceBinderFactory> create(Provider<Context> contextProvider) {
        return new ServiceBinderFactory_Factory(contextProvider);
    }

    public static ServiceBinderFactory newServiceBinderFactory() {
        return new ServiceBinderFactory();
    }
}
