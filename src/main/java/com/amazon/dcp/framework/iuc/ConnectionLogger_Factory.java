/*
 * Supplies ConnectionLogger objects to Dagger from four providers, including one for the
 * ConnectionParameters that ConnectionLoggerFactory.create takes as a plain argument instead. get
 * resolves all four on every call and passes the values straight to the ConnectionLogger
 * constructor; create wraps the providers in an instance of this class.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.metrics.legacy.MetricsCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ConnectionLogger.
 */
public final class ConnectionLogger_Factory implements Factory<ConnectionLogger> {
  /**
   * Read on each get, so the parameters come from this provider rather than from a caller.
   */
  private final Provider<ConnectionParameters> parametersProvider;
  private final Provider<DCPLog> logProvider;
  private final Provider<MetricsCollector> collectorProvider;
  private final Provider<SystemWrapper> systemProvider;

  public ConnectionLogger_Factory(
      Provider<ConnectionParameters> parametersProvider,
      Provider<DCPLog> logProvider,
      Provider<MetricsCollector> collectorProvider,
      Provider<SystemWrapper> systemProvider) {
    this.parametersProvider = parametersProvider;
    this.logProvider = logProvider;
    this.collectorProvider = collectorProvider;
    this.systemProvider = systemProvider;
  }

  @Override
  public ConnectionLogger get() {
    // The providers are queried left to right, starting with the parameters.
    return new ConnectionLogger(
        parametersProvider.get(), logProvider.get(), collectorProvider.get(), systemProvider.get());
  }

  public static Factory<ConnectionLogger> create(
      Provider<ConnectionParameters> parametersProvider,
      Provider<DCPLog> logProvider,
      Provider<MetricsCollector> collectorProvider,
      Provider<SystemWrapper> systemProvider) {
    return new ConnectionLogger_Factory(
        parametersProvider, logProvider, collectorProvider, systemProvider);
  }
}
