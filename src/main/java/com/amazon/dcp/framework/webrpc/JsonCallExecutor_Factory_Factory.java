/*
 * Provides JsonCallExecutor.Factory objects to Dagger through one shared, stateless instance whose
 * get builds a new factory each time.
 */
package com.amazon.dcp.framework.webrpc;

import dagger.internal.Factory;

public final class JsonCallExecutor_Factory_Factory
    implements Factory<JsonCallExecutor.Factory> {
  private static final JsonCallExecutor_Factory_Factory INSTANCE =
      new JsonCallExecutor_Factory_Factory();

  @Override
  public JsonCallExecutor.Factory get() {
    return new JsonCallExecutor.Factory();
  }

  public static Factory<JsonCallExecutor.Factory> create() {
    return INSTANCE;
  }
}
