/*
 * Supplies ConnectionEstablisherWithIdentificationFactory objects to Dagger; since it needs no
 * dependencies, create hands out one static INSTANCE, and get or
 * newConnectionEstablisherWithIdentificationFactory constructs a fresh target each time.
 */
package com.amazon.dcp.framework.iuc;

import dagger.internal.Factory;

/**
 * Factory for ConnectionEstablisherWithIdentificationFactory.
 */
public final class ConnectionEstablisherWithIdentificationFactory_Factory
    implements Factory<ConnectionEstablisherWithIdentificationFactory> {
  /**
   * Created when the class is initialized and shared by every create caller.
   */
  private static final ConnectionEstablisherWithIdentificationFactory_Factory INSTANCE =
      new ConnectionEstablisherWithIdentificationFactory_Factory();

  @Override
  public ConnectionEstablisherWithIdentificationFactory get() {
    return new ConnectionEstablisherWithIdentificationFactory();
  }

  public static Factory<ConnectionEstablisherWithIdentificationFactory> create() {
    return INSTANCE;
  }

  public static ConnectionEstablisherWithIdentificationFactory
      newConnectionEstablisherWithIdentificationFactory() {
    return new ConnectionEstablisherWithIdentificationFactory();
  }
}
