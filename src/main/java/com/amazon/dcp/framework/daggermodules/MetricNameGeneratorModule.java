/*
 * Provides a new MetricNameGenerator on every request, since the binding is unscoped.
 */
package com.amazon.dcp.framework.daggermodules;

import com.amazon.dcp.framework.iuc.MetricNameGenerator;

import dagger.Module;
import dagger.Provides;

@Module
public class MetricNameGeneratorModule {

  @Provides
  public MetricNameGenerator providesMetricNameGenerator() {
    return new MetricNameGenerator();
  }
}
