/*
 * Fills ConfigHelper's configuration manager field on an existing instance, either from a stored
 * provider or from a value passed in directly.
 */
package com.amazon.dcp.framework.util;

import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigHelper_MembersInjector implements MembersInjector<ConfigHelper> {
  private final Provider<RemoteConfigurationManager> mConfigurationManagerProvider;

  public ConfigHelper_MembersInjector(
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider) {
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
  }

  public static MembersInjector<ConfigHelper> create(
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider) {
    return new ConfigHelper_MembersInjector(mConfigurationManagerProvider);
  }

  @Override
  public void injectMembers(ConfigHelper instance) {
    // The provider is asked on every call, so whether instances share one manager depends on how
    // that provider is scoped.
    injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
  }

  public static void injectMConfigurationManager(
      ConfigHelper instance, RemoteConfigurationManager mConfigurationManager) {
    // Direct field assignment works because the field is package-private and this class is in the
    // same package.
    instance.mConfigurationManager = mConfigurationManager;
  }
}
