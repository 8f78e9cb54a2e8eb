/*
 * Supplies the MetricsCollector by asking MetricsCollectorHolder for the instance tied to the
 * injected Application. The binding is unscoped, so whether callers share one collector depends on
 * the holder.
 */
package com.amazon.dcp.framework.daggermodules;

import android.app.Application;

import com.amazon.dcp.framework.MetricsCollectorHolder;
import com.amazon.dcp.metrics.legacy.MetricsCollector;

import dagger.Module;
import dagger.Provides;

/**
 * Module to provide {@link com.amazon.dcp.metrics.legacy.MetricsCollector} dependencies.
 */
@Module
public class DCPMetricsModule {
  @Provides
  public MetricsCollector providesMetricsCollector(Application application) {
    return MetricsCollectorHolder.getInstance(application);
  }
}
