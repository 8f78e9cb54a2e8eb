/*
 * Bridges the module's provideRemoteConfiguration method to a Provider. Each get takes an
 * Application from its provider, hands it to the module and rejects a null result. No manager is
 * cached here, so reuse depends on the module's own lookup.
 */
package com.amazon.dcp.framework;

import android.app.Application;

import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteConfigurationModule_ProvideRemoteConfigurationFactory implements Factory<RemoteConfigurationManager> {
    private final Provider<Application> applicationProvider;
    private final RemoteConfigurationModule module;

    public RemoteConfigurationModule_ProvideRemoteConfigurationFactory(RemoteConfigurationModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override // javax.inject.Provider
    public RemoteConfigurationManager get() {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of passing null on. The cast only narrows the type that checkNotNull returns.
        return (RemoteConfigurationManager) Preconditions.checkNotNull(proxyProvideRemoteConfiguration(this.module, this.applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RemoteConfigurationManager> create(RemoteConfigurationModule module, Provider<Application> applicationProvider) {
        return new RemoteConfigurationModule_ProvideRemoteConfigurationFactory(module, applicationProvider);
    }

    /**
     * provideRemoteConfiguration has package access. This public static entry lets code outside
     * the package reach it through this class.
     */
    public static RemoteConfigurationManager proxyProvideRemoteConfiguration(RemoteConfigurationModule instance, Application application) {
        return instance.provideRemoteConfiguration(application);
    }
}
