package com.amazon.device.messaging.push;

import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes into TPHClientsResolver's fields directly, so they must stay non-private and in this
 * package.
 */
public final class TPHClientsResolver_MembersInjector implements MembersInjector<TPHClientsResolver> {
  private final Provider<TrustedPackageManager> mTrustedPackageManagerProvider;

  private final Provider<RemoteConfigurationManager> mConfigurationManagerProvider;

  public TPHClientsResolver_MembersInjector(
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider) {
    this.mTrustedPackageManagerProvider = mTrustedPackageManagerProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
  }

  public static MembersInjector<TPHClientsResolver> create(
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider) {
    return new TPHClientsResolver_MembersInjector(
        mTrustedPackageManagerProvider, mConfigurationManagerProvider);
  }

  /**
   * Both fields are replaced on every call with the providers' current values.
   */
  @Override
  public void injectMembers(TPHClientsResolver instance) {
    instance.mTrustedPackageManager = mTrustedPackageManagerProvider.get();
    instance.mConfigurationManager = mConfigurationManagerProvider.get();
  }

  /**
   * Lets a caller set a single dependency, as the factory does, without resolving the other
   * provider.
   */
  public static void injectMTrustedPackageManager(
      TPHClientsResolver instance,
      TrustedPackageManager mTrustedPackageManager) {
    instance.mTrustedPackageManager = mTrustedPackageManager;
  }

  public static void injectMConfigurationManager(
      TPHClientsResolver instance,
      RemoteConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }
}
