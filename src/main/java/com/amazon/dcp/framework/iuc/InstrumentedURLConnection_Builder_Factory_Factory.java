/*
 * Dagger factory for InstrumentedURLConnection.Builder.Factory, which needs no dependencies;
 * create() hands out one shared instance of this factory, while each get() builds a new
 * Builder.Factory.
 */
package com.amazon.dcp.framework.iuc;

import dagger.internal.Factory;

public final class InstrumentedURLConnection_Builder_Factory_Factory implements Factory<InstrumentedURLConnection.Builder.Factory> {
  private static final InstrumentedURLConnection_Builder_Factory_Factory INSTANCE = new InstrumentedURLConnection_Builder_Factory_Factory();

  @Override
  public InstrumentedURLConnection.Builder.Factory get() {
    return new InstrumentedURLConnection.Builder.Factory();
  }

  public static Factory<InstrumentedURLConnection.Builder.Factory> create() {
    return INSTANCE;
  }
}
