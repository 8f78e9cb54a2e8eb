/*
 * Supplies ExternalRegistrationManager instances on demand: get() pulls a
 * DefaultExternalRegistrationManager from the held provider, passes it through the module's
 * provides method and rejects a null result. Instances come from the static create method or the
 * constructor, and both take the same module and provider.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.device.messaging.DefaultExternalRegistrationManager;
import com.amazon.device.messaging.ExternalRegistrationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ExternalRegistrationModule_ProvidesExternalRegistrationManagerFactory implements Factory<ExternalRegistrationManager> {
    private final ExternalRegistrationModule module;

    private final Provider<DefaultExternalRegistrationManager> externalRegistrationManagerProvider;

    public ExternalRegistrationModule_ProvidesExternalRegistrationManagerFactory(
            ExternalRegistrationModule module,
            Provider<DefaultExternalRegistrationManager> externalRegistrationManagerProvider) {
        this.module = module;
        this.externalRegistrationManagerProvider = externalRegistrationManagerProvider;
    }

    /**
     * Nothing is cached here, so every call asks the provider again, and whether callers share one
     * instance depends on that provider. A null from the module throws NullPointerException with
     * the message below.
     */
    @Override
    public ExternalRegistrationManager get() {
        return Preconditions.checkNotNull(
                module.providesExternalRegistrationManager(externalRegistrationManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ExternalRegistrationManager> create(
            ExternalRegistrationModule module,
            Provider<DefaultExternalRegistrationManager> externalRegistrationManagerProvider) {
        return new ExternalRegistrationModule_ProvidesExternalRegistrationManagerFactory(module, externalRegistrationManagerProvider);
    }
}
