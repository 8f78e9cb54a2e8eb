/*
 * Builds WakefulIntentSender instances by resolving seven inputs and passing them to the module's
 * providesWakefulIntentSender. The inputs are a logger and its config, a Context, power manager
 * and system wrappers, a remote config helper and a metrics reporter. The module also offers
 * providesPowerManagerWrapper, whose factory is in this package; here the wrapper arrives only as
 * a provider, so this class does not depend on where it comes from. Construction stores references
 * only, and every get resolves all seven inputs and calls the module again.
 */
package com.amazon.device.messaging.daggerComponent;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.device.messaging.WakefulIntentSender;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceMessagingAndroidModule_ProvidesWakefulIntentSenderFactory
    implements Factory<WakefulIntentSender> {
  private final DeviceMessagingAndroidModule module;

  private final Provider<DCPLog> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PowerManagerWrapper> powerManagerProvider;

  private final Provider<SystemWrapper> systemProvider;

  /**
   * Kept separate from logProvider, so the logger and its DCPLog.Config are resolved independently
   * of each other.
   */
  private final Provider<DCPLog.Config> configProvider;

  private final Provider<RemoteConfigHelper> helperProvider;

  private final Provider<MinervaMetricsReporter> minervaMetricsReporterProvider;

  public DeviceMessagingAndroidModule_ProvidesWakefulIntentSenderFactory(
      DeviceMessagingAndroidModule module,
      Provider<DCPLog> logProvider,
      Provider<Context> contextProvider,
      Provider<PowerManagerWrapper> powerManagerProvider,
      Provider<SystemWrapper> systemProvider,
      Provider<DCPLog.Config> configProvider,
      Provider<RemoteConfigHelper> helperProvider,
      Provider<MinervaMetricsReporter> minervaMetricsReporterProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.systemProvider = systemProvider;
    this.configProvider = configProvider;
    this.helperProvider = helperProvider;
    this.minervaMetricsReporterProvider = minervaMetricsReporterProvider;
  }

  @Override
  public WakefulIntentSender get() {
    // Providers are resolved left to right in parameter order, from the log through to the metrics
    // reporter. A provider that throws stops the call before the module runs. A null sender from
    // the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesWakefulIntentSender(
            logProvider.get(),
            contextProvider.get(),
            powerManagerProvider.get(),
            systemProvider.get(),
            configProvider.get(),
            helperProvider.get(),
            minervaMetricsReporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same parameter order as the constructor and forwards the arguments unchanged,
   * returning the factory typed only as Factory<WakefulIntentSender>.
   */
  public static Factory<WakefulIntentSender> create(
      DeviceMessagingAndroidModule module,
      Provider<DCPLog> logProvider,
      Provider<Context> contextProvider,
      Provider<PowerManagerWrapper> powerManagerProvider,
      Provider<SystemWrapper> systemProvider,
      Provider<DCPLog.Config> configProvider,
      Provider<RemoteConfigHelper> helperProvider,
      Provider<MinervaMetricsReporter> minervaMetricsReporterProvider) {
    return new DeviceMessagingAndroidModule_ProvidesWakefulIntentSenderFactory(
        module,
        logProvider,
        contextProvider,
        powerManagerProvider,
        systemProvider,
        configProvider,
        helperProvider,
        minervaMetricsReporterProvider);
  }
}
