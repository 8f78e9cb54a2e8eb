/*
 * Builds ADMRegistrationProvider instances for Dagger. get() calls the no-argument constructor,
 * then takes one value from each of the four providers and passes each to the matching static
 * setter in ADMRegistrationProvider_MembersInjector, which writes the field directly. The fields
 * are set only after construction, so the constructor cannot use any of them. Each get() asks
 * every provider again, so whether two instances share a registrar, open helper or log depends on
 * how those providers are scoped.
 */
package com.amazon.device.messaging;

import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMRegistrationProvider_Factory implements Factory<ADMRegistrationProvider> {
  private final Provider<PackageManager> mPackageManagerProvider;

  private final Provider<ADMRegistrar> mRegistrarProvider;

  private final Provider<ADMRegistrationProvider.OpenHelper> mOpenHelperProvider;

  private final Provider<DCPLog> mLogProvider;

  public ADMRegistrationProvider_Factory(Provider<PackageManager> mPackageManagerProvider,
                                         Provider<ADMRegistrar> mRegistrarProvider,
                                         Provider<ADMRegistrationProvider.OpenHelper> mOpenHelperProvider,
                                         Provider<DCPLog> mLogProvider) {
    this.mPackageManagerProvider = mPackageManagerProvider;
    this.mRegistrarProvider = mRegistrarProvider;
    this.mOpenHelperProvider = mOpenHelperProvider;    
    this.mLogProvider = mLogProvider;
  }

  @Override
  public ADMRegistrationProvider get() {
    // Construct first with no dependencies, then inject in a fixed order: package manager,
    // registrar, open helper, log; if a provider throws, the instance is never returned.
    ADMRegistrationProvider instance = newADMRegistrationProvider();
    ADMRegistrationProvider_MembersInjector.injectMPackageManager(instance, mPackageManagerProvider.get());
    ADMRegistrationProvider_MembersInjector.injectMRegistrar(instance, mRegistrarProvider.get());
    ADMRegistrationProvider_MembersInjector.injectMOpenHelper(instance, mOpenHelperProvider.get());
    ADMRegistrationProvider_MembersInjector.injectMLog(instance, mLogProvider.get());
    return instance;
  }

  public static Factory<ADMRegistrationProvider> create(Provider<PackageManager> mPackageManagerProvider,
                                                        Provider<ADMRegistrar> mRegistrarProvider,
                                                        Provider<ADMRegistrationProvider.OpenHelper> mOpenHelperProvider,
                                                        Provider<DCPLog> mLogProvider) {
    return new ADMRegistrationProvider_Factory(mPackageManagerProvider, mRegistrarProvider, mOpenHelperProvider, mLogProvider);
  }

  /**
   * Returns an instance whose four injected fields stay at their defaults until the members
   * injector runs on it.
   */
  public static ADMRegistrationProvider newADMRegistrationProvider() {
    return new ADMRegistrationProvider();
  }
}
