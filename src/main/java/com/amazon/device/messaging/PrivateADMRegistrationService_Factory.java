/*
 * Builds PrivateADMRegistrationService instances under Dagger's Factory contract. get() creates
 * the service with its no-argument constructor and then sets its seven dependency fields through
 * the static setters of PrivateADMRegistrationService_MembersInjector. This factory and that
 * injector must therefore stay in step when a field is added or removed. create is a static
 * shorthand for the constructor, and newPrivateADMRegistrationService gives a bare instance with
 * no fields set.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivateADMRegistrationService_Factory
  implements Factory<PrivateADMRegistrationService>
{
  /**
   * Providers are kept rather than values, so each get() asks every provider anew. Whether that
   * yields a shared or a new object depends on how each provider is bound.
   */
  private final Provider<ADMIntentSenderFactory> mIntentSenderFactoryProvider;
  private final Provider<DCPLog> mLogProvider;
  private final Provider<PackageManager> mPackageManagerProvider;
  private final Provider<ADMRegistrar> mRegistrarProvider;
  private final Provider<Context> mContextProvider;
  private final Provider<ExternalRegistrationManager> mExternalRegistrationManagerProvider;
  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public PrivateADMRegistrationService_Factory(Provider<ADMIntentSenderFactory> intentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<PackageManager> packageManagerProvider, Provider<ADMRegistrar> registrarProvider, Provider<Context> contextProvider, Provider<ExternalRegistrationManager> externalRegistrationManagerProvider, Provider<MinervaMetricsReporter> minervaMetricsReporterProvider)
  {
    this.mIntentSenderFactoryProvider = intentSenderFactoryProvider;
    this.mLogProvider = logProvider;
    this.mPackageManagerProvider = packageManagerProvider;
    this.mRegistrarProvider = registrarProvider;
    this.mContextProvider = contextProvider;
    this.mExternalRegistrationManagerProvider = externalRegistrationManagerProvider;
    this.mMinervaMetricsReporterProvider = minervaMetricsReporterProvider;
  }

  /**
   * Every call constructs and returns a distinct service object, with the seven fields set in the
   * order listed. If a provider throws, the exception propagates and the half-filled instance is
   * never returned.
   */
  @Override
  public PrivateADMRegistrationService get()
  {
    PrivateADMRegistrationService instance = newPrivateADMRegistrationService();
    PrivateADMRegistrationService_MembersInjector.injectMIntentSenderFactory(instance, this.mIntentSenderFactoryProvider.get());
    PrivateADMRegistrationService_MembersInjector.injectMLog(instance, this.mLogProvider.get());
    PrivateADMRegistrationService_MembersInjector.injectMPackageManager(instance, this.mPackageManagerProvider.get());
    PrivateADMRegistrationService_MembersInjector.injectMRegistrar(instance, this.mRegistrarProvider.get());
    PrivateADMRegistrationService_MembersInjector.injectMContext(instance, this.mContextProvider.get());
    PrivateADMRegistrationService_MembersInjector.injectMExternalRegistrationManager(instance, this.mExternalRegistrationManagerProvider.get());
    PrivateADMRegistrationService_MembersInjector.injectMMinervaMetricsReporter(instance, this.mMinervaMetricsReporterProvider.get());
    return instance;
  }

  public static Factory<PrivateADMRegistrationService> create(Provider<ADMIntentSenderFactory> intentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<PackageManager> packageManagerProvider, Provider<ADMRegistrar> registrarProvider, Provider<Context> contextProvider, Provider<ExternalRegistrationManager> externalRegistrationManagerProvider, Provider<MinervaMetricsReporter> minervaMetricsReporterProvider)
  {
    return new PrivateADMRegistrationService_Factory(intentSenderFactoryProvider, logProvider, packageManagerProvider, registrarProvider, contextProvider, externalRegistrationManagerProvider, minervaMetricsReporterProvider);
  }

  /**
   * Constructs the service without touching any field. Callers using it directly must inject
   * before use, for example through PrivateADMRegistrationService_MembersInjector.injectMembers.
   */
  public static PrivateADMRegistrationService newPrivateADMRegistrationService()
  {
    return new PrivateADMRegistrationService();
  }
}
