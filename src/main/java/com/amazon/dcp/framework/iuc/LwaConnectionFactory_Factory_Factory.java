/*
 * Dagger factory for LwaConnectionFactory.Factory, which has no dependencies; create() returns one
 * shared instance of this factory.
 */
package com.amazon.dcp.framework.iuc;

import dagger.internal.Factory;

public final class LwaConnectionFactory_Factory_Factory implements Factory<LwaConnectionFactory.Factory> {
  private static final LwaConnectionFactory_Factory_Factory INSTANCE = new LwaConnectionFactory_Factory_Factory();

  @Override
  public LwaConnectionFactory.Factory get() {
    return newFactory();
  }

  public static Factory<LwaConnectionFactory.Factory> create() {
    return INSTANCE;
  }

  /**
   * Builds a new LwaConnectionFactory.Factory on each call; get() delegates here.
   */
  public static LwaConnectionFactory.Factory newFactory() {
    return new LwaConnectionFactory.Factory();
  }
}
