/*
 * Supplies BasicConnectionEstablisherFactory objects to Dagger; create hands out one shared static
 * INSTANCE, while get and newBasicConnectionEstablisherFactory each construct a fresh object.
 */
package com.amazon.dcp.framework.iuc;

import dagger.internal.Factory;

/**
 * Factory for BasicConnectionEstablisherFactory.
 */
public final class BasicConnectionEstablisherFactory_Factory
    implements Factory<BasicConnectionEstablisherFactory> {
  /**
   * This class holds no state, so one shared instance serves every create caller.
   */
  private static final BasicConnectionEstablisherFactory_Factory INSTANCE =
      new BasicConnectionEstablisherFactory_Factory();

  @Override
  public BasicConnectionEstablisherFactory get() {
    return new BasicConnectionEstablisherFactory();
  }

  public static Factory<BasicConnectionEstablisherFactory> create() {
    return INSTANCE;
  }

  public static BasicConnectionEstablisherFactory newBasicConnectionEstablisherFactory() {
    return new BasicConnectionEstablisherFactory();
  }
}
