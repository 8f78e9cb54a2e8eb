/*
 * Builds an ADMDispatcher for each AccountMessage. The constructor only stores providers for the
 * dispatcher's collaborators. create resolves every provider when it is called and passes the
 * results, plus the message, to the ADMDispatcher constructor. This lets the injection graph
 * supply everything except the message, which differs per call. Whether each call gets shared or
 * fresh collaborators depends on how each provider is bound.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import javax.inject.Provider;

public final class ADMDispatcherFactory {
  private final Provider<DCPLog> logProvider;

  private final Provider<ADMRegistrar> registrarProvider;

  private final Provider<ADMRegistrant.Factory> registrantFactoryProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<ADMClientCapabilities.Factory> clientCapabilitiesFactoryProvider;

  private final Provider<GcmHelper> gcmHelperProvider;

  private final Provider<AppNotificationDispatcherFactory>
      notificationDispatcherFactoryProvider;

  private final Provider<PriorityMessagingHelper> priorityMessagingHelperProvider;

  private final Provider<MinervaMetricsReporter> minervaMetricsReporterProvider;

  private final Provider<Context> contextProvider;

  /**
   * Nothing is resolved here; storing providers defers lookup until create, so collaborators are
   * fetched per dispatcher.
   */
  public ADMDispatcherFactory(
      Provider<DCPLog> logProvider,
      Provider<ADMRegistrar> registrarProvider,
      Provider<ADMRegistrant.Factory> registrantFactoryProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<ADMClientCapabilities.Factory> clientCapabilitiesFactoryProvider,
      Provider<GcmHelper> gcmHelperProvider,
      Provider<AppNotificationDispatcherFactory> notificationDispatcherFactoryProvider,
      Provider<PriorityMessagingHelper> priorityMessagingHelperProvider,
      Provider<MinervaMetricsReporter> minervaMetricsReporterProvider,
      Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.registrarProvider = registrarProvider;
    this.registrantFactoryProvider = registrantFactoryProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.clientCapabilitiesFactoryProvider = clientCapabilitiesFactoryProvider;
    this.gcmHelperProvider = gcmHelperProvider;
    this.notificationDispatcherFactoryProvider = notificationDispatcherFactoryProvider;
    this.priorityMessagingHelperProvider = priorityMessagingHelperProvider;
    this.minervaMetricsReporterProvider = minervaMetricsReporterProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call invokes get() on all ten providers. The argument order must match ADMDispatcher's
   * constructor, with accountMessage placed fourth, between the registrant factory and the package
   * manager.
   */
  public ADMDispatcher create(AccountMessage accountMessage) {
    return new ADMDispatcher(
        logProvider.get(),
        registrarProvider.get(),
        registrantFactoryProvider.get(),
        accountMessage,
        packageManagerProvider.get(),
        clientCapabilitiesFactoryProvider.get(),
        gcmHelperProvider.get(),
        notificationDispatcherFactoryProvider.get(),
        priorityMessagingHelperProvider.get(),
        minervaMetricsReporterProvider.get(),
        contextProvider.get());
  }
}
