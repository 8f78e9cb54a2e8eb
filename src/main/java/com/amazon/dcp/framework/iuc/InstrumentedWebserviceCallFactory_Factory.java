/*
 * Dagger factory that produces InstrumentedWebserviceCallFactory instances without resolving their
 * four dependencies. It passes the Provider objects themselves to the constructor, so the factory
 * it builds draws values later, inside each create call.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.util.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstrumentedWebserviceCallFactory_Factory implements Factory<InstrumentedWebserviceCallFactory> {
  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider;

  private final Provider<MetricNameGenerator> metricNameGeneratorProvider;

  private final Provider<DCPLog> logProvider;

  public InstrumentedWebserviceCallFactory_Factory(Provider<ConfigHelper> configHelperProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> metricNameGeneratorProvider, Provider<DCPLog> logProvider) {
    this.configHelperProvider = configHelperProvider;
    this.connectionBuilderFactoryProvider = connectionBuilderFactoryProvider;
    this.metricNameGeneratorProvider = metricNameGeneratorProvider;
    this.logProvider = logProvider;
  }

  /**
   * Each get() returns a new InstrumentedWebserviceCallFactory that shares the same four
   * providers; nothing is cached here.
   */
  @Override
  public InstrumentedWebserviceCallFactory get() {
    return new InstrumentedWebserviceCallFactory(configHelperProvider, connectionBuilderFactoryProvider, metricNameGeneratorProvider, logProvider);
  }

  /**
   * Static entry point that wraps the constructor. The provider arguments are stored as given and
   * are not checked for null.
   */
  public static Factory<InstrumentedWebserviceCallFactory> create(
      Provider<ConfigHelper> configHelperProvider,
      Provider<InstrumentedURLConnection.Builder.Factory> connectionBuilderFactoryProvider,
      Provider<MetricNameGenerator> metricNameGeneratorProvider, Provider<DCPLog> logProvider) {
    return new InstrumentedWebserviceCallFactory_Factory(configHelperProvider, connectionBuilderFactoryProvider, metricNameGeneratorProvider, logProvider);
  }
}
