/*
 * Writes the trusted package manager, configuration manager, settings, device info and package
 * name into an existing TPHClientsResolver. injectMembers pulls all five values from the providers
 * given at construction. The static setters each assign one supplied value, and
 * TPHClientsResolver_Factory calls them after the no-argument constructor. injectMembers and the
 * setters write the same five fields, so a new resolver dependency must be added to both, and to
 * the factory.
 */
package com.amazon.device.messaging.push;

import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.framework.TrustedPackageManager;
import com.amazon.dcp.settings.SettingsCache;
import com.amazonaws.mobileconnectors.remoteconfiguration.RemoteConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TPHClientsResolver_MembersInjector implements MembersInjector<TPHClientsResolver> {
  /**
   * Resolved only when injectMembers runs, never at construction.
   */
  private final Provider<TrustedPackageManager> mTrustedPackageManagerProvider;

  private final Provider<RemoteConfigurationManager> mConfigurationManagerProvider;

  private final Provider<SettingsCache> mSettingsProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  private final Provider<String> mPackageNameProvider;

  public TPHClientsResolver_MembersInjector(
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

  /**
   * Returns the same object the constructor would, typed as the MembersInjector interface.
   */
  public static MembersInjector<TPHClientsResolver> create(
      Provider<TrustedPackageManager> mTrustedPackageManagerProvider,
      Provider<RemoteConfigurationManager> mConfigurationManagerProvider,
      Provider<SettingsCache> mSettingsProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<String> mPackageNameProvider) {
    return new TPHClientsResolver_MembersInjector(
        mTrustedPackageManagerProvider, mConfigurationManagerProvider, mSettingsProvider,
        mDeviceInfoProvider, mPackageNameProvider);
  }

  /**
   * Every field is replaced on every call with the providers' current values.
   */
  @Override
  public void injectMembers(TPHClientsResolver instance) {
    // Providers are asked in field order. If one throws, the fields before it are already replaced
    // and the ones after it keep their previous values.
    instance.mTrustedPackageManager = mTrustedPackageManagerProvider.get();
    instance.mConfigurationManager = mConfigurationManagerProvider.get();
    instance.mSettings = mSettingsProvider.get();
    instance.mDeviceInfo = mDeviceInfoProvider.get();
    instance.mPackageName = mPackageNameProvider.get();
  }

  /**
   * Lets a caller set a single dependency, as the factory does, without resolving the other
   * providers.
   */
  public static void injectMTrustedPackageManager(
      TPHClientsResolver instance,
      TrustedPackageManager mTrustedPackageManager) {
    instance.mTrustedPackageManager = mTrustedPackageManager;
  }

  /**
   * Assigns the given value without consulting mConfigurationManagerProvider; a null is stored as
   * is.
   */
  public static void injectMConfigurationManager(
      TPHClientsResolver instance,
      RemoteConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }

  public static void injectMSettings(TPHClientsResolver instance, SettingsCache mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMDeviceInfo(TPHClientsResolver instance, DeviceInfo mDeviceInfo) {
    instance.mDeviceInfo = mDeviceInfo;
  }

  /**
   * The value is stored unchanged, with no check here for null or empty text.
   */
  public static void injectMPackageName(TPHClientsResolver instance, String mPackageName) {
    instance.mPackageName = mPackageName;
  }
}
