/*
 * Adapts MetricNameGeneratorModule.providesMetricNameGenerator to Dagger's Factory interface. get
 * calls the module on every request, so each call yields a new generator, and it throws a
 * NullPointerException if the module returns null.
 */
package com.amazon.dcp.framework.daggermodules;

import com.amazon.dcp.framework.iuc.MetricNameGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MetricNameGeneratorModule_ProvidesMetricNameGeneratorFactory
    implements Factory<MetricNameGenerator> {
  private final MetricNameGeneratorModule module;

  public MetricNameGeneratorModule_ProvidesMetricNameGeneratorFactory(
      MetricNameGeneratorModule module) {
    this.module = module;
  }

  @Override
  public MetricNameGenerator get() {
    return Preconditions.checkNotNull(
        module.providesMetricNameGenerator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MetricNameGenerator> create(MetricNameGeneratorModule module) {
    // Static creator, equivalent to calling the constructor.
    return new MetricNameGeneratorModule_ProvidesMetricNameGeneratorFactory(module);
  }
}
