/*
 * Supplies Dagger with ConnectionBuilder.Factory objects; get builds a new factory on each call.
 */
package com.amazon.dcp.framework.webrpc;

import dagger.internal.Factory;

public final class ConnectionBuilder_Factory_Factory
    implements Factory<ConnectionBuilder.Factory> {
  private static final ConnectionBuilder_Factory_Factory INSTANCE =
      new ConnectionBuilder_Factory_Factory();

  @Override
  public ConnectionBuilder.Factory get() {
    return new ConnectionBuilder.Factory();
  }

  public static Factory<ConnectionBuilder.Factory> create() {
    // Returns one shared instance; it holds no state, so each get still yields a separate factory.
    return INSTANCE;
  }
}
