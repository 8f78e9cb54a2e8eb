/*
 * Dagger factory for MetricNameGenerator, which has no dependencies; create() returns one shared
 * factory, and each get() builds a new generator.
 */
package com.amazon.dcp.framework.iuc;

import dagger.internal.Factory;

public final class MetricNameGenerator_Factory implements Factory<MetricNameGenerator> {
  private static final MetricNameGenerator_Factory INSTANCE = new MetricNameGenerator_Factory();

  @Override
  public MetricNameGenerator get() {
    return new MetricNameGenerator();
  }

  public static Factory<MetricNameGenerator> create() {
    return INSTANCE;
  }
}
