/*
 * Sets the seven dependency fields of an existing PrivateADMRegistrationService: intent sender
 * factory, log, package manager, registrar, context, external registration manager and metrics
 * reporter. injectMembers pulls one value from each provider and passes it to the matching static
 * setter. Each setter writes the field directly, so those fields must be reachable from this
 * package. PrivateADMRegistrationService_Factory reuses the same static setters after constructing
 * the service, so both paths fill the fields the same way.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivateADMRegistrationService_MembersInjector
  implements MembersInjector<PrivateADMRegistrationService>
{
  /**
   * Holds providers rather than resolved objects, so nothing is fetched until injectMembers runs,
   * and each run fetches again.
   */
  private final Provider<ADMIntentSenderFactory> mIntentSenderFactoryProvider;
  private final Provider<DCPLog> mLogProvider;
  private final Provider<PackageManager> mPackageManagerProvider;
  private final Provider<ADMRegistrar> mRegistrarProvider;
  private final Provider<Context> mContextProvider;
  private final Provider<ExternalRegistrationManager> mExternalRegistrationManagerProvider;
  private final Provider<MinervaMetricsReporter> mMinervaMetricsReporterProvider;

  public PrivateADMRegistrationService_MembersInjector(Provider<ADMIntentSenderFactory> intentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<PackageManager> packageManagerProvider, Provider<ADMRegistrar> registrarProvider, Provider<Context> contextProvider, Provider<ExternalRegistrationManager> externalRegistrationManagerProvider, Provider<MinervaMetricsReporter> minervaMetricsReporterProvider)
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
   * Static counterpart of the constructor, returning the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PrivateADMRegistrationService> create(Provider<ADMIntentSenderFactory> intentSenderFactoryProvider, Provider<DCPLog> logProvider, Provider<PackageManager> packageManagerProvider, Provider<ADMRegistrar> registrarProvider, Provider<Context> contextProvider, Provider<ExternalRegistrationManager> externalRegistrationManagerProvider, Provider<MinervaMetricsReporter> minervaMetricsReporterProvider)
  {
    return new PrivateADMRegistrationService_MembersInjector(intentSenderFactoryProvider, logProvider, packageManagerProvider, registrarProvider, contextProvider, externalRegistrationManagerProvider, minervaMetricsReporterProvider);
  }

  /**
   * Values are fetched and assigned one at a time in declaration order. If one provider fails, the
   * fields before it are already set and the later ones keep their old values. Calling this twice
   * on the same service replaces every field with freshly fetched values.
   */
  public void injectMembers(PrivateADMRegistrationService service)
  {
    injectMIntentSenderFactory(service, this.mIntentSenderFactoryProvider.get());
    injectMLog(service, this.mLogProvider.get());
    injectMPackageManager(service, this.mPackageManagerProvider.get());
    injectMRegistrar(service, this.mRegistrarProvider.get());
    injectMContext(service, this.mContextProvider.get());
    injectMExternalRegistrationManager(service, this.mExternalRegistrationManagerProvider.get());
    injectMMinervaMetricsReporter(service, this.mMinervaMetricsReporterProvider.get());
  }

  /**
   * Like every setter here, it overwrites the field with whatever is passed, null included,
   * without any check.
   */
  public static void injectMIntentSenderFactory(PrivateADMRegistrationService instance, ADMIntentSenderFactory intentSenderFactory)
  {
    instance.mIntentSenderFactory = intentSenderFactory;
  }

  public static void injectMLog(PrivateADMRegistrationService instance, DCPLog log)
  {
    instance.mLog = log;
  }

  public static void injectMPackageManager(PrivateADMRegistrationService instance, PackageManager packageManager)
  {
    instance.mPackageManager = packageManager;
  }

  public static void injectMRegistrar(PrivateADMRegistrationService instance, ADMRegistrar registrar)
  {
    instance.mRegistrar = registrar;
  }

  public static void injectMContext(PrivateADMRegistrationService instance, Context context)
  {
    instance.mContext = context;
  }

  public static void injectMExternalRegistrationManager(PrivateADMRegistrationService instance, ExternalRegistrationManager externalRegistrationManager)
  {
    instance.mExternalRegistrationManager = externalRegistrationManager;
  }

  public static void injectMMinervaMetricsReporter(PrivateADMRegistrationService instance, MinervaMetricsReporter minervaMetricsReporter)
  {
    instance.mMinervaMetricsReporter = minervaMetricsReporter;
  }
}
