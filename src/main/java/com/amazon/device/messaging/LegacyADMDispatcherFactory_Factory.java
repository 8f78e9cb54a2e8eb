/*
 * Lets a Dagger graph supply LegacyADMDispatcherFactory, the message-taking factory. It holds the
 * same ten providers as that class. In get() it passes the provider objects themselves rather than
 * their values, so resolving dependencies is put off until
 * LegacyADMDispatcherFactory.create(message) runs. The static create() and the constructor only
 * wrap the providers and build nothing else.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyADMDispatcherFactory_Factory implements Factory<LegacyADMDispatcherFactory> {
  /**
   * The ten provider fields mirror LegacyADMDispatcherFactory's fields one for one and are handed
   * over in the same order.
   */
  private final Provider<DCPLog> logProvider;

  private final Provider<ADMRegistrar> registrarProvider;

  private final Provider<IdentityWrapper> identityWrapperProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<ADMClientCapabilities.Factory> clientCapabilitiesFactoryProvider;

  private final Provider<GcmHelper> gcmHelperProvider;

  private final Provider<AppNotificationDispatcherFactory> notificationDispatcherFactoryProvider;

  private final Provider<PriorityMessagingHelper> priorityMessagingHelperProvider;

  private final Provider<MinervaMetricsReporter> minervaMetricsReporterProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores only. No provider is asked for a value here, so building this object does not touch the
   * rest of the graph.
   */
  public LegacyADMDispatcherFactory_Factory(
      Provider<DCPLog> logProvider, 
      Provider<ADMRegistrar> registrarProvider, 
      Provider<IdentityWrapper> identityWrapperProvider, 
      Provider<PackageManager> packageManagerProvider, 
      Provider<ADMClientCapabilities.Factory> clientCapabilitiesFactoryProvider, 
      Provider<GcmHelper> gcmHelperProvider, 
      Provider<AppNotificationDispatcherFactory> notificationDispatcherFactoryProvider, 
      Provider<PriorityMessagingHelper> priorityMessagingHelperProvider, 
      Provider<MinervaMetricsReporter> minervaMetricsReporterProvider, 
      Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.registrarProvider = registrarProvider;
    this.identityWrapperProvider = identityWrapperProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.clientCapabilitiesFactoryProvider = clientCapabilitiesFactoryProvider;
    this.gcmHelperProvider = gcmHelperProvider;
    this.notificationDispatcherFactoryProvider = notificationDispatcherFactoryProvider;
    this.priorityMessagingHelperProvider = priorityMessagingHelperProvider;
    this.minervaMetricsReporterProvider = minervaMetricsReporterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LegacyADMDispatcherFactory get() {
    // Returns a new LegacyADMDispatcherFactory on every call, but all of them share these same
    // provider objects, so each behaves identically. The target constructor takes Provider
    // parameters, which is why the providers are passed as they are rather than through get().
    return new LegacyADMDispatcherFactory(
        logProvider, 
        registrarProvider, 
        identityWrapperProvider, 
        packageManagerProvider, 
        clientCapabilitiesFactoryProvider, 
        gcmHelperProvider, 
        notificationDispatcherFactoryProvider, 
        priorityMessagingHelperProvider, 
        minervaMetricsReporterProvider, 
        contextProvider);  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order.
   */
  public static Factory<LegacyADMDispatcherFactory> create(
      Provider<DCPLog> logProvider, 
      Provider<ADMRegistrar> registrarProvider, 
      Provider<IdentityWrapper> identityWrapperProvider, 
      Provider<PackageManager> packageManagerProvider, 
      Provider<ADMClientCapabilities.Factory> clientCapabilitiesFactoryProvider, 
      Provider<GcmHelper> gcmHelperProvider, 
      Provider<AppNotificationDispatcherFactory> notificationDispatcherFactoryProvider, 
      Provider<PriorityMessagingHelper> priorityMessagingHelperProvider, 
      Provider<MinervaMetricsReporter> minervaMetricsReporterProvider, 
      Provider<Context> contextProvider) {
    return new LegacyADMDispatcherFactory_Factory(
        logProvider, 
        registrarProvider, 
        identityWrapperProvider, 
        packageManagerProvider, 
        clientCapabilitiesFactoryProvider, 
        gcmHelperProvider, 
        notificationDispatcherFactoryProvider, 
        priorityMessagingHelperProvider, 
        minervaMetricsReporterProvider, 
        contextProvider);
  }
}
