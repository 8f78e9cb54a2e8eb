/*
 * Supplies Dagger with CallExecutor.Factory objects through one shared, stateless instance whose
 * get builds a new factory on every call.
 */
package com.amazon.dcp.framework.webrpc;

import dagger.internal.Factory;

public final class CallExecutor_Factory_Factory implements Factory<CallExecutor.Factory> {
  private static final CallExecutor_Factory_Factory INSTANCE =
      new CallExecutor_Factory_Factory();

  @Override
  public CallExecutor.Factory get() {
    return new CallExecutor.Factory();
  }

  public static Factory<CallExecutor.Factory> create() {
    return INSTANCE;
  }
}
