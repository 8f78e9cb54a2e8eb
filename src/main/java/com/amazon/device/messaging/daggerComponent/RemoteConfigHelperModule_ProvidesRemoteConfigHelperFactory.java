/*
 * Supplies RemoteConfigHelper on demand: get() obtains a RemoteConfigurationManager from the held
 * provider and passes it to the module, which wraps it in a new helper.
 */
package com.amazon.device.messaging.daggerComponent;

import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory implements Factory<RemoteConfigHelper> {
    private final RemoteConfigHelperModule module;

    private final Provider<RemoteConfigurationManager> configurationManagerProvider;

    public RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory(
            RemoteConfigHelperModule module,
            Provider<RemoteConfigurationManager> configurationManagerProvider) {
        this.module = module;
        this.configurationManagerProvider = configurationManagerProvider;
    }

    /**
     * Each call builds another helper around whatever manager the provider returns at that moment,
     * and nothing is kept here. A null result throws NullPointerException with the message below.
     */
    @Override
    public RemoteConfigHelper get() {
        return Preconditions.checkNotNull(
                module.providesRemoteConfigHelper(configurationManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that does the same as the constructor, taking the module and the manager
     * provider.
     */
    public static Factory<RemoteConfigHelper> create(
            RemoteConfigHelperModule module,
            Provider<RemoteConfigurationManager> configurationManagerProvider) {
        return new RemoteConfigHelperModule_ProvidesRemoteConfigHelperFactory(module, configurationManagerProvider);
    }
}
