/*
 * Creates LegacyADMDispatcher objects, one per AccountMessage, by combining that per-call message
 * with ten injected dependencies. The constructor only keeps the providers. Each create() call
 * asks every provider for a value at that moment and hands the results to the dispatcher's
 * constructor, with the message in fourth position. A caller therefore holds one factory and calls
 * create() once per message.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import javax.inject.Provider;

public final class LegacyADMDispatcherFactory {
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
   * Stores providers rather than resolved values, so nothing is built when this factory is built.
   * LegacyADMDispatcherFactory_Factory passes its own provider fields here unchanged.
   */
  public LegacyADMDispatcherFactory(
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

  /**
   * Each call resolves all ten providers again, so whether two dispatchers share a dependency is
   * decided by that provider's scoping. The message is the only argument not drawn from a
   * provider.
   */
  public LegacyADMDispatcher create(AccountMessage message) {
    return new LegacyADMDispatcher(
        logProvider.get(), 
        registrarProvider.get(), 
        identityWrapperProvider.get(), 
        message, 
        packageManagerProvider.get(), 
        clientCapabilitiesFactoryProvider.get(), 
        gcmHelperProvider.get(), 
        notificationDispatcherFactoryProvider.get(), 
        priorityMessagingHelperProvider.get(), 
        minervaMetricsReporterProvider.get(), 
        contextProvider.get());
  }
}
