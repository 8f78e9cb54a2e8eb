/*
 * Factory for MetricsCollector. Each get call first resolves the Application from its provider,
 * then passes it to DCPMetricsModule.providesMetricsCollector, and rejects a null result with a
 * NullPointerException.
 */
package com.amazon.dcp.framework.daggermodules;

import android.app.Application;

import com.amazon.dcp.metrics.legacy.MetricsCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DCPMetricsModule_ProvidesMetricsCollectorFactory
    implements Factory<MetricsCollector> {
  private final DCPMetricsModule module;
  /**
   * Read only inside get, not at construction, so the Application is resolved only when a
   * collector is requested.
   */
  private final Provider<Application> applicationProvider;

  public DCPMetricsModule_ProvidesMetricsCollectorFactory(
      DCPMetricsModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MetricsCollector get() {
    return Preconditions.checkNotNull(
        module.providesMetricsCollector(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MetricsCollector> create(
      DCPMetricsModule module, Provider<Application> applicationProvider) {
    return new DCPMetricsModule_ProvidesMetricsCollectorFactory(module, applicationProvider);
  }
}
