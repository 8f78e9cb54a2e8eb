/*
 * Builds ADMDispatcherFactory objects for Dagger by handing over the ten providers it was given,
 * not the objects they supply. No provider is asked for a value here, so each dependency is
 * resolved only when ADMDispatcherFactory itself calls get() on it. The static create method wraps
 * the providers for use in a component. get() may be called any number of times and builds a new
 * ADMDispatcherFactory on each call, with every result sharing the same provider objects.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMDispatcherFactory_Factory implements Factory<ADMDispatcherFactory> {
  /**
   * The providers stay unresolved for the life of this object and are passed through unchanged on
   * every get().
   */
  private final Provider<DCPLog> logProvider;

  private final Provider<ADMRegistrar> registrarProvider;

  private final Provider<ADMRegistrant.Factory> registrantFactoryProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<ADMClientCapabilities.Factory> clientCapabilitiesFactoryProvider;

  private final Provider<GcmHelper> gcmHelperProvider;

  private final Provider<AppNotificationDispatcherFactory> notificationDispatcherFactoryProvider;

  private final Provider<PriorityMessagingHelper> priorityMessagingHelperProvider;

  private final Provider<MinervaMetricsReporter> minervaMetricsReporterProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers only and calls none of them. Null providers are stored as given, since
   * nothing here checks them.
   */
  public ADMDispatcherFactory_Factory(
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

  @Override
  public ADMDispatcherFactory get() {
    // Passing providers rather than values lets ADMDispatcherFactory fetch a dependency at the
    // moment it needs one, and a fresh one each time if the provider is unscoped. Unlike the
    // ADMDispatcher_Factory list, this one has no account-message provider.
    return new ADMDispatcherFactory(
        logProvider,
        registrarProvider,
        registrantFactoryProvider,
        packageManagerProvider,
        clientCapabilitiesFactoryProvider,
        gcmHelperProvider,
        notificationDispatcherFactoryProvider,
        priorityMessagingHelperProvider,
        minervaMetricsReporterProvider,
        contextProvider);
  }

  /**
   * Each call allocates a separate factory around the same providers, so one result per binding is
   * enough.
   */
  public static Factory<ADMDispatcherFactory> create(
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
    return new ADMDispatcherFactory_Factory(
        logProvider,
        registrarProvider,
        registrantFactoryProvider,
        packageManagerProvider,
        clientCapabilitiesFactoryProvider,
        gcmHelperProvider,
        notificationDispatcherFactoryProvider,
        priorityMessagingHelperProvider,
        minervaMetricsReporterProvider,
        contextProvider);
  }
}
