/*
 * Supplies ConnectionEstablisherWithExternalConnectionFactoryFactory objects to Dagger. Because
 * this class has no fields, create returns one shared static INSTANCE, while get and the static
 * constructor helper each build a new target object.
 */
package com.amazon.dcp.framework.iuc;

import dagger.internal.Factory;

/**
 * Factory for ConnectionEstablisherWithExternalConnectionFactoryFactory.
 */
public final class ConnectionEstablisherWithExternalConnectionFactoryFactory_Factory
    implements Factory<ConnectionEstablisherWithExternalConnectionFactoryFactory> {
  private static final ConnectionEstablisherWithExternalConnectionFactoryFactory_Factory INSTANCE =
      new ConnectionEstablisherWithExternalConnectionFactoryFactory_Factory();

  @Override
  public ConnectionEstablisherWithExternalConnectionFactoryFactory get() {
    // A new object per call; the target has no fields, so every instance behaves the same.
    return new ConnectionEstablisherWithExternalConnectionFactoryFactory();
  }

  public static Factory<ConnectionEstablisherWithExternalConnectionFactoryFactory> create() {
    return INSTANCE;
  }

  public static ConnectionEstablisherWithExternalConnectionFactoryFactory
      newConnectionEstablisherWithExternalConnectionFactoryFactory() {
    return new ConnectionEstablisherWithExternalConnectionFactoryFactory();
  }
}
