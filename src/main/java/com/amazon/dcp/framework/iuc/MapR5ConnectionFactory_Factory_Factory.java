/*
 * Dagger factory for the dependency-free MapR5ConnectionFactory.Factory; create() returns a single
 * shared instance, and each get() constructs a new Factory.
 */
package com.amazon.dcp.framework.iuc;

import dagger.internal.Factory;

public final class MapR5ConnectionFactory_Factory_Factory implements Factory<MapR5ConnectionFactory.Factory> {
  private static final MapR5ConnectionFactory_Factory_Factory INSTANCE = new MapR5ConnectionFactory_Factory_Factory();

  @Override
  public MapR5ConnectionFactory.Factory get() {
    return new MapR5ConnectionFactory.Factory();
  }

  public static Factory<MapR5ConnectionFactory.Factory> create() {
    return INSTANCE;
  }
}
