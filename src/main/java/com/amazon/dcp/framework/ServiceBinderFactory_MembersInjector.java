/*
 * Sets the Context field on a ServiceBinderFactory, either for a factory that already exists or
 * for one ServiceBinderFactory_Factory has just built.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceBinderFactory_MembersInjector implements MembersInjector<ServiceBinderFactory> {
    private final Provider<Context> mContextProvider;

    public ServiceBinderFactory_MembersInjector(Provider<Context> contextProvider) {
        this.mContextProvider = contextProvider;
    }

    public static MembersInjector<ServiceBinderFactory> create(Provider<Context> contextProvider) {
        return new ServiceBinderFactory_MembersInjector(contextProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ServiceBinderFactory serviceBinderFactory) {
        // A fresh context is requested from the provider on every call.
        injectMContext(serviceBinderFactory, this.mContextProvider.get());
    }

    /**
     * ServiceBinderFactory_Factory calls this directly as well, so changing the assignment affects
     * both creation paths.
     */
    public static void injectMContext(ServiceBinderFactory serviceBinderFactory, Context context) {
        serviceBinderFactory.mContext = context;
    }
}
