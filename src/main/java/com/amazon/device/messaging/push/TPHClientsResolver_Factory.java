package com.amazon.device.messaging.push;

import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a TPHClientsResolver with its no-argument constructor and sets its trusted package
 * manager and configuration manager through TPHClientsResolver_MembersInjector.
 */
public final class TPHClientsResolver_Factory implements Factory<TPHClientsResolver> {
  private final Provider<TrustedPackageManager> mTrustedPackageManagerProvider;

  private final Provider<RemoteConfigurationManager> mConfigurationManagerProvider;

  public TPHClientsResolver_Factory(
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider) {
    this.mTrustedPackageManagerProvider = mTrustedPackageManagerProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
  }

  @Override
  public TPHClientsResolver get() {
    // Each get() call returns a new resolver. Whether the two managers are shared is left to their
    // providers.
    TPHClientsResolver instance = new TPHClientsResolver();
    TPHClientsResolver_MembersInjector.injectMTrustedPackageManager(
        instance, mTrustedPackageManagerProvider.get());
    TPHClientsResolver_MembersInjector.injectMConfigurationManager(
        instance, mConfigurationManagerProvider.get());
    return instance;
  }

  public static Factory<TPHClientsResolver> create(
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider) {
    return new TPHClientsResolver_Factory(
        mTrustedPackageManagerProvider, mConfigurationManagerProvider);
  }

  /** Proxies {@link TPHClientsResolver#TPHClientsResolver()}. */
  public static TPHClientsResolver newTPHClientsResolver() {
    // No fields are set on the returned resolver.
    return new TPHClientsResolver();
  }
}
