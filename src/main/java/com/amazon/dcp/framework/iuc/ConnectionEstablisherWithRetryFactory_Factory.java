/*
 * Supplies ConnectionEstablisherWithRetryFactory objects to Dagger by handing the DCPLog provider
 * itself to each new factory, so no log is resolved here; resolution waits for the built factory's
 * create.
 */
package com.amazon.dcp.framework.iuc;

import com.amazon.dcp.framework.DCPLog;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for ConnectionEstablisherWithRetryFactory.
 */
public final class ConnectionEstablisherWithRetryFactory_Factory
    implements Factory<ConnectionEstablisherWithRetryFactory> {
  private final Provider<DCPLog> logProvider;

  public ConnectionEstablisherWithRetryFactory_Factory(Provider<DCPLog> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public ConnectionEstablisherWithRetryFactory get() {
    // Each call yields a new factory that shares the same provider reference.
    return new ConnectionEstablisherWithRetryFactory(logProvider);
  }

  public static Factory<ConnectionEstablisherWithRetryFactory> create(
      Provider<DCPLog> logProvider) {
    return new ConnectionEstablisherWithRetryFactory_Factory(logProvider);
  }
}
