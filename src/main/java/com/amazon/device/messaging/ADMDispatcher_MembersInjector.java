/*
 * Sets three package-visible fields on an existing ADMDispatcher: its package manager, client
 * capabilities factory and notification dispatcher factory. injectMembers takes one value from
 * each provider and hands it to the matching static setter. ADMDispatcher_Factory calls those
 * static setters directly right after construction. The object must already exist, and each setter
 * overwrites whatever the field held.
 */
package com.amazon.device.messaging;

import android.content.pm.PackageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ADMDispatcher_MembersInjector implements MembersInjector<ADMDispatcher> {
  /**
   * Held unresolved, so every injectMembers call fetches values anew.
   */
  private final Provider<PackageManager> mPackageManagerProvider;

  private final Provider<ADMClientCapabilities.Factory> mClientCapabilitiesFactoryProvider;

  private final Provider<AppNotificationDispatcherFactory> mNotificationDispatcherFactoryProvider;

  public ADMDispatcher_MembersInjector(
      Provider<PackageManager> mPackageManagerProvider,
      Provider<ADMClientCapabilities.Factory> mClientCapabilitiesFactoryProvider,
      Provider<AppNotificationDispatcherFactory> mNotificationDispatcherFactoryProvider) {
    this.mPackageManagerProvider = mPackageManagerProvider;
    this.mClientCapabilitiesFactoryProvider = mClientCapabilitiesFactoryProvider;
    this.mNotificationDispatcherFactoryProvider = mNotificationDispatcherFactoryProvider;
  }

  public static MembersInjector<ADMDispatcher> create(
      Provider<PackageManager> mPackageManagerProvider,
      Provider<ADMClientCapabilities.Factory> mClientCapabilitiesFactoryProvider,
      Provider<AppNotificationDispatcherFactory> mNotificationDispatcherFactoryProvider) {
    return new ADMDispatcher_MembersInjector(
        mPackageManagerProvider,
        mClientCapabilitiesFactoryProvider,
        mNotificationDispatcherFactoryProvider);
  }

  @Override
  public void injectMembers(ADMDispatcher instance) {
    // The order is package manager, then capabilities factory, then notification dispatcher
    // factory. If a provider throws, the fields set before it keep their new values and the later
    // ones are not touched by this call.
    injectMPackageManager(instance, mPackageManagerProvider.get());
    injectMClientCapabilitiesFactory(instance, mClientCapabilitiesFactoryProvider.get());
    injectMNotificationDispatcherFactory(instance, mNotificationDispatcherFactoryProvider.get());
  }

  /**
   * A plain field write with no null check; a null argument is stored as it is.
   */
  public static void injectMPackageManager(ADMDispatcher instance, PackageManager mPackageManager) {
    instance.mPackageManager = mPackageManager;
  }

  public static void injectMClientCapabilitiesFactory(
      ADMDispatcher instance, ADMClientCapabilities.Factory mClientCapabilitiesFactory) {
    instance.mClientCapabilitiesFactory = mClientCapabilitiesFactory;
  }

  public static void injectMNotificationDispatcherFactory(
      ADMDispatcher instance, AppNotificationDispatcherFactory mNotificationDispatcherFactory) {
    instance.mNotificationDispatcherFactory = mNotificationDispatcherFactory;
  }
}
