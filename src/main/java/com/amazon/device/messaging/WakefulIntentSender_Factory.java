/*
 * Builds a WakefulIntentSender on demand. The constructor or the static create method stores seven
 * providers without using them. Each get call then pulls one value from every provider and passes
 * them to the sender's constructor.
 */
package com.amazon.device.messaging;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.PowerManagerWrapper;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.device.messaging.util.RemoteConfigHelper;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WakefulIntentSender_Factory implements Factory<WakefulIntentSender> {
  private final Provider<DCPLog> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PowerManagerWrapper> powerManagerProvider;

  private final Provider<SystemWrapper> systemProvider;

  private final Provider<DCPLog.Config> configProvider;

  private final Provider<RemoteConfigHelper> helperProvider;

  private final Provider<MinervaMetricsReporter> minervaMetricsReporterProvider;

  /**
   * Only keeps the provider references and checks none of them for null, so a null provider only
   * fails on the first get.
   */
  public WakefulIntentSender_Factory(Provider<DCPLog> logProvider,
      Provider<Context> contextProvider,
      Provider<PowerManagerWrapper> powerManagerProvider,
      Provider<SystemWrapper> systemProvider,
      Provider<DCPLog.Config> configProvider,
      Provider<RemoteConfigHelper> helperProvider,
      Provider<MinervaMetricsReporter> minervaMetricsReporterProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.systemProvider = systemProvider;
    this.configProvider = configProvider;
    this.helperProvider = helperProvider;
    this.minervaMetricsReporterProvider = minervaMetricsReporterProvider;
  }

  /**
   * Every call queries all seven providers again and builds a new sender. The argument order must
   * follow the constructor's parameter order: log, context, power manager, system, log config,
   * remote config helper, then metrics reporter.
   */
  @Override
  public WakefulIntentSender get() {
    return new WakefulIntentSender(
        logProvider.get(),
        contextProvider.get(),
        powerManagerProvider.get(),
        systemProvider.get(),
        configProvider.get(),
        helperProvider.get(),
        minervaMetricsReporterProvider.get());
  }

  /**
   * Static shortcut that passes the providers, in the same order, to the constructor and returns
   * the result typed as a Factory.
   */
  public static Factory<WakefulIntentSender> create(Provider<DCPLog> logProvider,
      Provider<Context> contextProvider,
      Provider<PowerManagerWrapper> powerManagerProvider,
      Provider<SystemWrapper> systemProvider,
      Provider<DCPLog.Config> configProvider,
      Provider<RemoteConfigHelper> helperProvider,
      Provider<MinervaMetricsReporter> minervaMetricsReporterProvider) {
    return new WakefulIntentSender_Factory(logProvider, contextProvider, powerManagerProvider, systemProvider, configProvider, helperProvider, minervaMetricsReporterProvider);
  }
}
