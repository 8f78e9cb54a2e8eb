/*
 * Builds a RemoteConfigHelper for Dagger by taking a RemoteConfigurationManager from the stored
 * provider and passing it to the helper's constructor.
 */
package com.amazon.device.messaging.util;

import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigHelper_Factory implements Factory<RemoteConfigHelper> {
    private final Provider<RemoteConfigurationManager> configurationManagerProvider;

    public RemoteConfigHelper_Factory(
            Provider<RemoteConfigurationManager> configurationManagerProvider) {
        this.configurationManagerProvider = configurationManagerProvider;
    }

    @Override
    public RemoteConfigHelper get() {
        // Each call asks the provider again and builds a new helper, so any singleton scoping has
        // to be applied outside this factory.
        return new RemoteConfigHelper(configurationManagerProvider.get());
    }

    public static Factory<RemoteConfigHelper> create(
            Provider<RemoteConfigurationManager> configurationManagerProvider) {
        return new RemoteConfigHelper_Factory(configurationManagerProvider);
    }
}
