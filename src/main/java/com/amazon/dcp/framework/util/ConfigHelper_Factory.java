/*
 * Builds ConfigHelper instances for the dependency graph, supplying the configuration manager from
 * a provider.
 */
package com.amazon.dcp.framework.util;

import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigHelper_Factory implements Factory<ConfigHelper> {
  private final Provider<RemoteConfigurationManager> mConfigurationManagerProvider;

  public ConfigHelper_Factory(Provider<RemoteConfigurationManager> mConfigurationManagerProvider) {
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
  }

  @Override
  public ConfigHelper get() {
    // The constructor already fills the field from the framework component; the next call then
    // overwrites it with the provider's manager, so the provider's value is the one kept.
    ConfigHelper instance = newConfigHelper();
    ConfigHelper_MembersInjector.injectMConfigurationManager(
        instance, mConfigurationManagerProvider.get());
    return instance;
  }

  public static Factory<ConfigHelper> create(
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider) {
    return new ConfigHelper_Factory(mConfigurationManagerProvider);
  }

  public static ConfigHelper newConfigHelper() {
    return new ConfigHelper();
  }
}
