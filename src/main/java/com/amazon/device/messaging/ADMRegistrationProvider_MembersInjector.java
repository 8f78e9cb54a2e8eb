/*
 * Fills the four dependency fields of an ADMRegistrationProvider that already exists.
 * injectMembers takes a value from each provider and passes it to a static setter that assigns the
 * field on the instance. ADMRegistrationProvider_Factory calls these same static setters, so both
 * paths write the same fields in the same order. Because the setters assign fields directly, those
 * fields must stay visible within this package and cannot be private.
 */
package com.amazon.device.messaging;

import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ADMRegistrationProvider_MembersInjector implements MembersInjector<ADMRegistrationProvider> {
  private final Provider<PackageManager> mPackageManagerProvider;

  private final Provider<ADMRegistrar> mRegistrarProvider;

  private final Provider<ADMRegistrationProvider.OpenHelper> mOpenHelperProvider;

  private final Provider<DCPLog> mLogProvider;

  public ADMRegistrationProvider_MembersInjector(Provider<PackageManager> mPackageManagerProvider,
                                                 Provider<ADMRegistrar> mRegistrarProvider,
                                                 Provider<ADMRegistrationProvider.OpenHelper> mOpenHelperProvider,
                                                 Provider<DCPLog> mLogProvider) {    
    this.mPackageManagerProvider = mPackageManagerProvider;
    this.mRegistrarProvider = mRegistrarProvider;
    this.mOpenHelperProvider = mOpenHelperProvider;    
    this.mLogProvider = mLogProvider;
  }

  public static MembersInjector<ADMRegistrationProvider> create(Provider<PackageManager> mPackageManagerProvider,
                                                                Provider<ADMRegistrar> mRegistrarProvider,
                                                                Provider<ADMRegistrationProvider.OpenHelper> mOpenHelperProvider,
                                                                Provider<DCPLog> mLogProvider) {
    return new ADMRegistrationProvider_MembersInjector(mPackageManagerProvider, mRegistrarProvider, mOpenHelperProvider, mLogProvider);
  }

  @Override
  public void injectMembers(ADMRegistrationProvider instance) {
    // Every call fetches new values from the providers, so injecting the same instance twice
    // overwrites all four fields; if a provider throws, the fields after it keep their old values.
    injectMPackageManager(instance, mPackageManagerProvider.get());
    injectMRegistrar(instance, mRegistrarProvider.get());
    injectMOpenHelper(instance, mOpenHelperProvider.get());
    injectMLog(instance, mLogProvider.get());
  }

  /**
   * There is no null check here or in the other setters, so a null argument is stored as given.
   */
  public static void injectMPackageManager(ADMRegistrationProvider instance, PackageManager mPackageManager) {
    instance.mPackageManager = mPackageManager;
  }

  public static void injectMRegistrar(ADMRegistrationProvider instance, ADMRegistrar mRegistrar) {
    instance.mRegistrar = mRegistrar;
  }

  /**
   * Only the reference to the helper is stored here; the helper's own log field is set by
   * ADMRegistrationProvider_OpenHelper_MembersInjector, not by this class.
   */
  public static void injectMOpenHelper(ADMRegistrationProvider instance, ADMRegistrationProvider.OpenHelper mOpenHelper) {
    instance.mOpenHelper = mOpenHelper;
  }

  public static void injectMLog(ADMRegistrationProvider instance, DCPLog mLog) {
    instance.mLog = mLog;
  }
}
