/*
 * Creates ADMDispatcher objects for Dagger by resolving eleven providers into concrete values and
 * passing them to the ADMDispatcher constructor. After construction it sets three fields again
 * through ADMDispatcher_MembersInjector: the package manager, the client capabilities factory and
 * the notification dispatcher factory. ADMDispatcher is therefore filled by both constructor and
 * field injection. create wraps the providers for a component. newADMDispatcher builds an instance
 * directly from values that are already resolved and skips the field step.
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.GcmHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADMDispatcher_Factory implements Factory<ADMDispatcher> {
  /**
   * Each provider is asked for a value on every get(), so an unscoped provider yields a new
   * dependency for each ADMDispatcher.
   */
  private final Provider<DCPLog> logProvider;

  private final Provider<ADMRegistrar> registrarProvider;

  private final Provider<ADMRegistrant.Factory> registrantFactoryProvider;

  private final Provider<AccountMessage> accountMessageProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<ADMClientCapabilities.Factory> clientCapabilitiesFactoryProvider;

  private final Provider<GcmHelper> gcmHelperProvider;

  private final Provider<AppNotificationDispatcherFactory> notificationDispatcherFactoryProvider;

  private final Provider<PriorityMessagingHelper> priorityMessagingHelperProvider;

  private final Provider<MinervaMetricsReporter> minervaMetricsReporterProvider;

  private final Provider<Context> contextProvider;

  public ADMDispatcher_Factory(
      Provider<DCPLog> logProvider,
      Provider<ADMRegistrar> registrarProvider,
      Provider<ADMRegistrant.Factory> registrantFactoryProvider,
      Provider<AccountMessage> accountMessageProvider,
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
    this.accountMessageProvider = accountMessageProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.clientCapabilitiesFactoryProvider = clientCapabilitiesFactoryProvider;
    this.gcmHelperProvider = gcmHelperProvider;
    this.notificationDispatcherFactoryProvider = notificationDispatcherFactoryProvider;
    this.priorityMessagingHelperProvider = priorityMessagingHelperProvider;
    this.minervaMetricsReporterProvider = minervaMetricsReporterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ADMDispatcher get() {
    // Java evaluates the arguments left to right, so the providers are resolved in parameter
    // order. If any get() throws, no ADMDispatcher is built and the exception propagates to the
    // caller.
    ADMDispatcher instance =
        new ADMDispatcher(
            logProvider.get(),
            registrarProvider.get(),
            registrantFactoryProvider.get(),
            accountMessageProvider.get(),
            packageManagerProvider.get(),
            clientCapabilitiesFactoryProvider.get(),
            gcmHelperProvider.get(),
            notificationDispatcherFactoryProvider.get(),
            priorityMessagingHelperProvider.get(),
            minervaMetricsReporterProvider.get(),
            contextProvider.get());
    // These field writes run only after the constructor has returned, so they replace whatever the
    // constructor left in the three fields. Each write asks its provider again; for
    // packageManagerProvider this is the second get() in this method.
    ADMDispatcher_MembersInjector.injectMPackageManager(instance, packageManagerProvider.get());
    ADMDispatcher_MembersInjector.injectMClientCapabilitiesFactory(
        instance, clientCapabilitiesFactoryProvider.get());
    ADMDispatcher_MembersInjector.injectMNotificationDispatcherFactory(
        instance, notificationDispatcherFactoryProvider.get());
    // On this path the instance is returned only after all three fields are set.
    return instance;
  }

  /**
   * Only stores the providers, without calling any of them.
   */
  public static Factory<ADMDispatcher> create(
      Provider<DCPLog> logProvider,
      Provider<ADMRegistrar> registrarProvider,
      Provider<ADMRegistrant.Factory> registrantFactoryProvider,
      Provider<AccountMessage> accountMessageProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<ADMClientCapabilities.Factory> clientCapabilitiesFactoryProvider,
      Provider<GcmHelper> gcmHelperProvider,
      Provider<AppNotificationDispatcherFactory> notificationDispatcherFactoryProvider,
      Provider<PriorityMessagingHelper> priorityMessagingHelperProvider,
      Provider<MinervaMetricsReporter> minervaMetricsReporterProvider,
      Provider<Context> contextProvider) {
    return new ADMDispatcher_Factory(
        logProvider,
        registrarProvider,
        registrantFactoryProvider,
        accountMessageProvider,
        packageManagerProvider,
        clientCapabilitiesFactoryProvider,
        gcmHelperProvider,
        notificationDispatcherFactoryProvider,
        priorityMessagingHelperProvider,
        minervaMetricsReporterProvider,
        contextProvider);
  }

  /**
   * Builds an ADMDispatcher from values the caller already holds. The members injector is not
   * called, so the three injected fields keep whatever the constructor gave them.
   */
  public static ADMDispatcher newADMDispatcher(
      DCPLog log,
      ADMRegistrar registrar,
      ADMRegistrant.Factory registrantFactory,
      AccountMessage accountMessage,
      PackageManager packageManager,
      ADMClientCapabilities.Factory clientCapabilitiesFactory,
      GcmHelper gcmHelper,
      AppNotificationDispatcherFactory notificationDispatcherFactory,
      PriorityMessagingHelper priorityMessagingHelper,
      MinervaMetricsReporter minervaMetricsReporter,
      Context context) {
    return new ADMDispatcher(
        log,
        registrar,
        registrantFactory,
        accountMessage,
        packageManager,
        clientCapabilitiesFactory,
        gcmHelper,
        notificationDispatcherFactory,
        priorityMessagingHelper,
        minervaMetricsReporter,
        context);
  }
}
