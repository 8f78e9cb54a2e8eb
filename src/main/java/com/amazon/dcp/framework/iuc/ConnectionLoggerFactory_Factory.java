/*
 * Supplies ConnectionLoggerFactory objects to Dagger. get passes the DCPLog, MetricsCollector and
 * SystemWrapper providers unresolved into a new factory, so none of them is queried here; they are
 * fetched only when that factory's create builds a ConnectionLogger. create simply wraps the three
 * providers in an instance of this class.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.DCPLog;
import com.amazon.dcp.framework.SystemWrapper;
import com.amazon.dcp.metrics.legacy.MetricsCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ConnectionLoggerFactory.
 */
public final class ConnectionLoggerFactory_Factory implements Factory<ConnectionLoggerFactory> {
  private final Provider<DCPLog> logProvider;
  private final Provider<MetricsCollector> collectorProvider;
  private final Provider<SystemWrapper> systemProvider;

  public ConnectionLoggerFactory_Factory(
      Provider<DCPLog> logProvider,
      Provider<MetricsCollector> collectorProvider,
      Provider<SystemWrapper> systemProvider) {
    this.logProvider = logProvider;
    this.collectorProvider = collectorProvider;
    this.systemProvider = systemProvider;
  }

  @Override
  public ConnectionLoggerFactory get() {
    // Each call returns a new factory, and all of them share these provider references.
    return new ConnectionLoggerFactory(logProvider, collectorProvider, systemProvider);
  }

  public static Factory<ConnectionLoggerFactory> create(
      Provider<DCPLog> logProvider,
      Provider<MetricsCollector> collectorProvider,
      Provider<SystemWrapper> systemProvider) {
    return new ConnectionLoggerFactory_Factory(logProvider, collectorProvider, systemProvider);
  }
}
