/*
 * Supplies TPHClientsResolver instances. The factory holds five providers taken at construction.
 * It asks each for a value only when get() runs: one call per provider per resolver, in the order
 * the fields are declared. The constructor and create() resolve nothing.
 */
package com.amazon.device.messaging.push;

import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.dcp.settings.SettingsCache;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a TPHClientsResolver with its no-argument constructor and sets its trusted package
 * manager, configuration manager, settings, device info and package name through
 * TPHClientsResolver_MembersInjector.
 */
public final class TPHClientsResolver_Factory implements Factory<TPHClientsResolver> {
  private final Provider<TrustedPackageManager> mTrustedPackageManagerProvider;

  private final Provider<RemoteConfigurationManager> mConfigurationManagerProvider;

  private final Provider<SettingsCache> mSettingsProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  /**
   * The package name arrives as a plain Provider<String>, and its last position in the constructor
   * and in create() is what binds it to mPackageName.
   */
  private final Provider<String> mPackageNameProvider;

  public TPHClientsResolver_Factory(
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider,
      Provider<SettingsCache> mSettingsProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<String> mPackageNameProvider) {
    this.mTrustedPackageManagerProvider = mTrustedPackageManagerProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    this.mPackageNameProvider = mPackageNameProvider;
  }

  @Override
  public TPHClientsResolver get() {
    // Each get() call returns a new resolver. Whether the injected objects are shared is left to
    // their providers.
    TPHClientsResolver instance = new TPHClientsResolver();
    // If a provider throws, get() fails and the partly filled resolver is discarded, because it is
    // returned only after all five setters have run.
    TPHClientsResolver_MembersInjector.injectMTrustedPackageManager(
        instance, mTrustedPackageManagerProvider.get());
    TPHClientsResolver_MembersInjector.injectMConfigurationManager(
        instance, mConfigurationManagerProvider.get());
    TPHClientsResolver_MembersInjector.injectMSettings(instance, mSettingsProvider.get());
    TPHClientsResolver_MembersInjector.injectMDeviceInfo(instance, mDeviceInfoProvider.get());
    TPHClientsResolver_MembersInjector.injectMPackageName(instance, mPackageNameProvider.get());
    return instance;
  }

  public static Factory<TPHClientsResolver> create(
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider,
      Provider<SettingsCache> mSettingsProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<String> mPackageNameProvider) {
    // Gives callers the factory as its Factory interface type; it behaves exactly like calling the
    // constructor.
    return new TPHClientsResolver_Factory(
        mTrustedPackageManagerProvider, mConfigurationManagerProvider, mSettingsProvider,
        mDeviceInfoProvider, mPackageNameProvider);
  }

  /** Proxies {@link TPHClientsResolver#TPHClientsResolver()}. */
  public static TPHClientsResolver newTPHClientsResolver() {
    // Skips every provider, so the resolver's five fields stay at their defaults until they are
    // injected.
    return new TPHClientsResolver();
  }
}
