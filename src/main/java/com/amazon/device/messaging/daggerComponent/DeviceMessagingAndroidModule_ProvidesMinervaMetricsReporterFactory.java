/*
 * Wraps `providesMinervaMetricsReporter`. Each `get` resolves the context and then the log from
 * their providers, passes both to the module, and rejects a null result. This factory does not
 * enforce the ContextSingleton scope itself.
 */
package com.amazon.device.messaging.daggerComponent;

import android.content.Context;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.device.messaging.util.metrics.MinervaMetricsReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory
    implements Factory<MinervaMetricsReporter> {
  private final DeviceMessagingAndroidModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DCPLog> logProvider;

  public DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory(
      DeviceMessagingAndroidModule module,
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public MinervaMetricsReporter get() {
    // For example, two `get` calls on an unwrapped factory produce two reporters and two DCPLog
    // lookups.
    return Preconditions.checkNotNull(
        module.providesMinervaMetricsReporter(contextProvider.get(), logProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MinervaMetricsReporter> create(
      DeviceMessagingAndroidModule module,
      Provider<Context> contextProvider,
      Provider<DCPLog> logProvider) {
    return new DeviceMessagingAndroidModule_ProvidesMinervaMetricsReporterFactory(
        module, contextProvider, logProvider);
  }
}
